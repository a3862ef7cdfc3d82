/*
 * Lists country dialling codes fetched from the server and returns the chosen prefix to the
 * caller. init builds the listeners, creates the handler and hide runnable, starts the request,
 * and then adds a letter overlay to the window. On success the list is sorted by first head letter
 * and handed to NationCodeAdapter, which reports a letter-to-position index and a section list
 * back through the listener callback. Touching a letter on the side bar scrolls the list to that
 * letter's position, shows the letter in the overlay, and hides it 1.5 seconds later. Tapping a
 * row returns its prefix with result code 1.
 */
package com.selsadex.container.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.selsadex.container.R;
import com.selsadex.container.bean.NationCode;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.adapter.NationCodeAdapter;
import com.selsadex.container.ui.base.BaseActivity;
import com.selsadex.container.ui.widget.BelberiaLetterListView;
import com.selsadex.container.ui.widget.TopView;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 国家区号列表
 */
public class NationCodeActivity extends BaseActivity implements NationCodeAdapter.OnGetAlphaIndexerAndSectionsListener {

    @BindView(R.id.top)
    TopView top;

    @BindView(R.id.lv_country)
    ListView lvCountry;

    @BindView(R.id.lv_tip)
    BelberiaLetterListView lvTip;

    /**
     * This is the same list instance that is sorted and given to the adapter, so a clicked
     * position indexes the order shown on screen.
     */
    private List<NationCode> mList;

    private NationCodeAdapter adapter;
    /**
     * Filled by the adapter callback and null until then; while it is null, every letter touch
     * shows the placeholder text.
     */
    private Map<String, Integer> alphaIndexer;
    private List<String> sections;
    private TextView overLayout;
    /**
     * Created in initData and used to delay hiding the overlay.
     */
    private Handler handler;
    /**
     * A Runnable posted to handler, so the overlay is hidden on the handler's thread rather than
     * in a new thread.
     */
    private OverlayThread overlayThread;

    /**
     * Orders rows by the String compareTo of their first head letters, so an "A" entry precedes a
     * "B" entry. Because Collections.sort is stable, entries with the same letter keep their
     * server order.
     */
    Comparator<NationCode> comparator = new Comparator<NationCode>() {
        @Override
        public int compare(NationCode o1, NationCode o2) {
            int flag;

            String a = o1.getFirstHeadLetter();
            String b = o2.getFirstHeadLetter();

            //按首字母排序
            flag = a.compareTo(b);
            if (flag == 0) {
                flag = a.compareTo(b);
            }
            return flag;
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.activity_nation_code;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initOverlay();
    }

    private void initView() {
        lvTip.setOnTouchingLetterChangedListener(new LetterListViewListener());
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position maps directly into mList, which was sorted in place before it
                // reached the adapter.
                intent.putExtra("code", mList.get(position).getMobile_prefix());
                // The caller receives result code 1 with the prefix under the extra "code".
                setResult(1, intent);
                finish();
            }
        });
    }

    private void initData() {
        handler = new Handler();
        overlayThread = new OverlayThread();
        nationList();
    }

    private void initOverlay() {
        // Inflated without a parent, so the layout's root must be a TextView. It is then attached
        // straight to the window rather than to the activity's view tree.
        overLayout = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overLayout.setVisibility(View.INVISIBLE);
        // The not-focusable and not-touchable flags let the overlay float above the list without
        // taking any input.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overLayout, lp);
    }

    @Override
    protected void onDestroy() {
        // The pending hide is removed before the view leaves the window, so the runnable cannot
        // run against a view that has been removed.
        if (overLayout != null) {
            handler.removeCallbacks(overlayThread);
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(overLayout);
        }
        super.onDestroy();
    }

    private void nationList() {
        // The request body is built from an empty map, so this screen sends no parameters.
        HashMap<String, String> map = new HashMap<String, String>();

        RequestBody requestBody = HttpUtils.genericRequestBody(map);

        Api.getApiService()
                .nationCode(requestBody)
                .compose(RxHelper.<List<NationCode>>handleResult())
                .subscribe(new RxSubscribe<List<NationCode>>(mContext) {
                    @Override
                    protected void onSuccess(List<NationCode> list) {
                        // A null list leaves the list view without an adapter and shows no
                        // message.
                        if (list != null) {
                            mList = list;

                            //集合数据的排序
                            Collections.sort(list, comparator);

                            adapter = new NationCodeAdapter(NationCodeActivity.this, list, R.layout.layout_nation_code_item);
                            // The listener is attached after construction; the index arrives later
                            // through getAlphaIndexerAndSectionsListner.
                            adapter.setOnGetAlphaIndeserAndSectionListener(NationCodeActivity.this);
                            lvCountry.setAdapter(adapter);
                        }
                    }

                    @Override
                    protected void onFail(String reson) {
                        // The failure reason supplied by RxSubscribe is shown as a toast.
                        showToast(reson);
                    }
                });

    }

    @Override
    public void getAlphaIndexerAndSectionsListner(Map<String, Integer> alphaIndexer,
                                                  List<String> sections) {
        this.alphaIndexer = alphaIndexer;
        this.sections = sections;

        Log.d("list", alphaIndexer.toString() + "\n" + sections.toString());
    }

    private class LetterListViewListener implements BelberiaLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // A letter the index does not contain still shows the overlay, but with placeholder
            // text and without scrolling.
            if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                lvCountry.setSelection(position);
                overLayout.setText(s);
                overLayout.setVisibility(View.VISIBLE);
                // Clearing the earlier pending hide makes each touch restart the full 1.5 second
                // timer.
                handler.removeCallbacks(overlayThread);
                //延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            } else {
                overLayout.setText("空");
                overLayout.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                //延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }
    }

    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            // GONE rather than INVISIBLE, so the hidden overlay takes no space.
            overLayout.setVisibility(View.GONE);
        }
    }

}
