/*
 * Supplies MainActivity's four pager pages. Each fragment is built on first request and stored in
 * the activity's fragmentCache, so later requests for the same position return that instance.
 * Position 0 is the generate page, 1 the capture page with a decode callback, 2 the collection
 * page with its presenter, and 3 the setting page.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import cn.caldavio.scanmaster.data.repository.impl.CachedCollectionRepository;
import cn.caldavio.scanmaster.result.handler.DecodeCallback;
import cn.caldavio.scanmaster.result.handler.ScanCenter;
import cn.caldavio.scanmaster.ui.collection.CollectionFragment;
import cn.caldavio.scanmaster.ui.collection.CollectionPresenterImpl;
import cn.caldavio.scanmaster.ui.fragment.GenerateFragment;
import cn.caldavio.scanmaster.ui.fragment.SettingFragment;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

class MainPagerAdapter extends FragmentPagerAdapter {

        final MainActivity activity;

        MainPagerAdapter(MainActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            // Checked first, so a position that was already built is returned without creating a
            // new fragment.
            Fragment fragment = activity.fragmentCache.get(position);
            if (fragment == null) {
                switch (position) {
                    case 0: {
                        fragment = new GenerateFragment();
                        break;
                    }
                    case 1: {
                        // Scan results from this capture page go to a DecodeCallback built from
                        // the shared ScanCenter and this activity.
                        fragment = new CaptureFragment();
                        ((CaptureFragment) fragment).setCallback(new DecodeCallback(ScanCenter.getInstance(), activity));
                        break;
                    }
                    case 2: {
                        fragment = CollectionFragment.newInstance();
                        // The presenter gets the fragment and the cached repository, is attached
                        // to the fragment through accept, and only then is started.
                        CollectionPresenterImpl presenter = new CollectionPresenterImpl((CollectionFragment) fragment,
                                CachedCollectionRepository.getInstance());
                        ((CollectionFragment) fragment).accept(presenter);
                        presenter.start();
                        break;
                    }
                    case 3: {
                        fragment = new SettingFragment();
                        break;
                    }
                    // Any position other than 0 to 3 leaves fragment null, and that null is cached
                    // and returned.
                    default:

                }
                activity.fragmentCache.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases above and to the four tabs and TabIndexMap
            // entries in MainActivity.
            return 4;
        }
    }
