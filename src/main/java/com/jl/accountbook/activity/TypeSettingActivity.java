/*
 * Switches between two TypeSettingFragment pages, type 1 and type 2, in the R.id.frContent
 * container using a segment control: index 0 shows zhichuFragment and index 1 shows
 * shouruFragment. Each fragment is created and added on its first selection and is afterwards only
 * hidden or shown, so the same instance is kept while switching. Leaving through the toolbar's
 * left button or back calls saveData on each fragment that was created, sets result code 1 and
 * finishes.
 */
package com.jl.accountbook.activity;

import android.support.v4.app.FragmentTransaction;

import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.fragment.TypeSettingFragment;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class TypeSettingActivity extends ToolBarActivity {
    SegmentControl segmentControl;
    /**
     * Created with type 1 the first time index 0 is shown. While null there is nothing to save.
     */
    TypeSettingFragment zhichuFragment;
    /**
     * Created with type 2 the first time index 1 is shown. While null there is nothing to save.
     */
    TypeSettingFragment shouruFragment;


    @Override
    public void onRightClick() {

    }

    /**
     * Saves only the fragments that exist. Result code 1 is set every time, whether or not
     * anything changed.
     */
    @Override
    public void onLeftClick() {
        if (zhichuFragment != null) {
            zhichuFragment.saveData();
        }
        if (shouruFragment != null) {
            shouruFragment.saveData();
        }
        setResult(1);
        finish();
    }

    /**
     * Same steps as onLeftClick. super.onBackPressed is not called, so finish does the leaving.
     */
    @Override
    public void onBackPressed() {
        if (zhichuFragment != null) {
            zhichuFragment.saveData();
        }
        if (shouruFragment != null) {
            shouruFragment.saveData();
        }
        setResult(1);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_type_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                if (index == 0) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                    // Both existing fragments are hidden first so that only the chosen one is
                    // visible after the commit.
                    if (null != zhichuFragment) {
                        fragmentTransaction.hide(zhichuFragment);
                    }
                    if (null != shouruFragment) {
                        fragmentTransaction.hide(shouruFragment);
                    }
                    // The first selection adds the fragment. Later selections only show the
                    // instance already in the container, so it is never added twice.
                    if (zhichuFragment == null) {
                        zhichuFragment = TypeSettingFragment.newInstance(1);
                        fragmentTransaction.add(R.id.frContent, zhichuFragment);
                    } else {
                        fragmentTransaction.show(zhichuFragment);
                    }
                    fragmentTransaction.commit();
                } else {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    if (null != zhichuFragment) {
                        fragmentTransaction.hide(zhichuFragment);
                    }
                    if (null != shouruFragment) {
                        fragmentTransaction.hide(shouruFragment);
                    }
                    if (shouruFragment == null) {
                        shouruFragment = TypeSettingFragment.newInstance(2);
                        fragmentTransaction.add(R.id.frContent, shouruFragment);
                    } else {
                        fragmentTransaction.show(shouruFragment);
                    }
                    fragmentTransaction.commit();
                }
            }
        });

        // An extra "type" of 2 opens on the second segment. Any other value, or no extra (read as
        // -1), opens on the first.
        if (getIntent().getIntExtra("type", -1) == 2) {
            segmentControl.setSelectedIndex(1);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The show branch covers a fragment that already exists at this point; otherwise it is
            // created and added.
            if (shouruFragment == null) {
                shouruFragment = TypeSettingFragment.newInstance(2);
                fragmentTransaction.add(R.id.frContent, shouruFragment);
            } else {
                fragmentTransaction.show(shouruFragment);
            }
            fragmentTransaction.commit();
        } else {
            segmentControl.setSelectedIndex(0);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (zhichuFragment == null) {
                zhichuFragment = TypeSettingFragment.newInstance(1);
                fragmentTransaction.add(R.id.frContent, zhichuFragment);
            } else {
                fragmentTransaction.show(zhichuFragment);
            }
            fragmentTransaction.commit();
        }
    }
}
