/*
 * Hosts three tab fragments in one container, switches between them from a radio group, and needs
 * a second back press to exit. initListener is attached before initView checks the home button, so
 * that check fires the listener and shows the first tab. Each switch hides every existing
 * fragment, then adds the chosen one on first use under a fixed tag, or shows it if it already
 * exists. The tags let initView pick up fragments that the manager restored after recreation.
 */
package com.zenrilor.gouwudating.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zenrilor.gouwudating.Fragment.ClassifyFragment;
import com.zenrilor.gouwudating.Fragment.HomeFragment;
import com.zenrilor.gouwudating.Fragment.MineFragment;
import com.zenrilor.gouwudating.R;

public class MainActivity extends AppCompatActivity {
    private RadioGroup rgTab;
    private RadioButton rbHome;
    private RadioButton rbClassify;
    private RadioButton rbMine;
    private FragmentManager fManager;
    /**
     * Each fragment field stays null until its tab is first chosen, unless it was restored by tag.
     */
    private HomeFragment homeFragment;
    private ClassifyFragment classifyFragment;
    private MineFragment mineFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initFindView();
        initListener();
        initView();
        initDate();

    }
    private void initFindView() {
        rgTab = (RadioGroup) findViewById(R.id.rgTab);
        rbHome = (RadioButton) findViewById(R.id.rbHome);
        rbClassify = (RadioButton) findViewById(R.id.rbClassify);
        rbMine = (RadioButton) findViewById(R.id.rbMine);

    }
    private void initView() {
        fManager = getSupportFragmentManager();
        // After a recreation the manager holds the tabs' restored fragments; they are reused, so
        // the listener shows them rather than adding new ones over them.
        homeFragment = (HomeFragment) fManager.findFragmentByTag("home");
        classifyFragment = (ClassifyFragment) fManager.findFragmentByTag("classify");
        mineFragment = (MineFragment) fManager.findFragmentByTag("mine");

        //默认导航栏选中购物
        rbHome.setChecked(true);

    }
    private void initDate() {
    }


    private void initListener() {

        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A fresh transaction is built for each switch and committed once at the end.
                FragmentTransaction fTransaction = fManager
                        .beginTransaction();
                // Hiding everything first means only the chosen fragment is visible after the
                // commit.
                hideAllFragment(fTransaction);
                switch (checkedId) {
                    case R.id.rbHome:

                        if (homeFragment == null) {
                            homeFragment = new HomeFragment();
                            // The tag matches the lookup in initView, so this fragment is found
                            // again after recreation.
                            fTransaction.add(R.id.fl_content, homeFragment, "home");
                        } else {
                            fTransaction.show(homeFragment);
                        }
                        break;
                    case R.id.rbClassify:

                        if (classifyFragment == null) {
                            classifyFragment = new ClassifyFragment();
                            fTransaction.add(R.id.fl_content, classifyFragment, "classify");
                        } else {
                            fTransaction.show(classifyFragment);
                        }
                        break;

                    case R.id.rbMine:


                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            fTransaction.add(R.id.fl_content, mineFragment, "mine");
                        } else {
                            fTransaction.show(mineFragment);
                        }
                        break;
                    default:
                        break;
                }
                fTransaction.commit();
            }
        });
    }

    /**
     * Null fields are skipped because those tabs were never added.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }

        if (classifyFragment != null) {
            fragmentTransaction.hide(classifyFragment);
        }

        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }


    /**
     * Time of the last back press that showed the prompt; 0 means there was none yet.
     */
    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean result = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // The first press always shows the prompt, since mExitTime starts at 0. A second press
            // within 2000 ms finishes; presses at t and t+1500 ms exit, while t and t+2500 ms show
            // the prompt again.
            if((System .currentTimeMillis() - mExitTime) > 2000){
                Toast.makeText(MainActivity.this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            }else{
                finish();
            }
            // Back is always consumed here, so the default back handling never runs.
            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }}
