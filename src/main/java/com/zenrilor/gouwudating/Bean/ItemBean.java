/*
 * Holds an entry's name, the link that WebViewActivity opens on a tap, and the pic address the
 * picture is loaded from.
 */
package com.zenrilor.gouwudating.Bean;

/**
 * One entry that opens a link: a name and a picture to show.
 */
public class ItemBean {
    private String name;
    private String link;
    private String pic;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }
}
