/*
 * Shows the chat contacts returned by emContact, with a side letter bar for quick jumps. init
 * registers the list and letter-bar listeners, starts the contact request, and adds a floating
 * letter overlay to the window. On success the contacts are sorted by first head letter and given
 * to a ContactAdapter. This activity is registered as the adapter's listener and receives back the
 * letter-to-position map and the list of letters present. Touching a letter scrolls the list and
 * flashes the letter for 1.5 seconds. Tapping a row opens a chat only when the contact has a
 * nonzero user id.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.ContactBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.adapter.ContactAdapter;
import com.selsadex.container.ui.base.BaseActivity;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.ui.widget.BelberiaLetterListView;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 聊天联系人界面
 */

public class ContactActicity extends BaseActivity implements ContactAdapter.OnGetAlphaIndexerAndSectionsListener {
    @BindView(R.id.lv_contact)
    ListView lv_contact;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.lv_tip)
    BelberiaLetterListView lv_tip;
    /**
     * Set only when the contact request succeeds, to the sorted list handed to the adapter. Item
     * clicks index into it by list position.
     */
    private List<ContactBean> mContactBeanList;
    @BindView(R.id.ll_new_friend)
    LinearLayout ll_new_friend;
    private TextView overLayout;// 实现一个覆盖布局。
    private ContactAdapter adapter;
    private Map<String, Integer> alphaIndexer; //用于存放存在的汉语拼音首字母和与之对应的列表位置
    private List<String> sections; // 存放存在的汉语拼音首字母
    /**
     * One Runnable is reused for every delayed hide, which lets removeCallbacks cancel the
     * previous pending hide before a new one is posted.
     */
    private OverlayThread overlayThread; // 覆盖类
    /**
     * Created in initData, so it posts the delayed hide to the thread that ran init.
     */
    private Handler handler;
    /**
     * Orders contacts by the String order of getFirstHeadLetter, for example "A" before "B". Equal
     * letters return 0, and Collections.sort is stable, so contacts sharing a letter keep their
     * server order.
     */
    Comparator<ContactBean> comparator = new Comparator<ContactBean>() {
        @Override
        public int compare(ContactBean o1, ContactBean o2) {
            String lt = o1.getFirstHeadLetter();
            String ll = o2.getFirstHeadLetter();
            int flag = lt.compareTo(ll);
            if (flag == 0) {
                flag = lt.compareTo(ll);
            }
            return flag;
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.activity_contact;
    }

    @Override
    protected void init() {
        // The listeners are registered before the asynchronous contact request starts in initData,
        // and the overlay is added right after. The letter listener copes with a null alphaIndexer
        // until the adapter reports one.
        initView();
        initData();
        initOverlay();
    }

    /**
     * Inflates a TextView and adds it straight to the WindowManager as a translucent application
     * window that is neither focusable nor touchable. The letter can then float over the list
     * without taking input. It starts invisible.
     */
    private void initOverlay() {
        overLayout = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overLayout.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(overLayout, lp);
    }

    @Override
    protected void onDestroy() {
        // getParent is non-null only while the overlay is attached to the window, so removeView
        // runs only for a view that was really added. It runs before super.onDestroy.
        if (overLayout != null && overLayout.getParent() != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overLayout);
        }
        super.onDestroy();
    }

    private void initData() {
        handler = new Handler();
        overlayThread = new OverlayThread();
        //获取联系人
        contactList();
    }

    private void initView() {
        lv_tip.setOnTouchingLetterChangedListener(new LetterListViewListener());
        lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose user_id is 0 only show a toast. Other rows open a chat. position is
                // used directly on mContactBeanList, so that list must stay in the adapter's
                // display order.
                if (mContactBeanList.get(position).getUser_id()==0){
                    showToast("无效的好友");
                }else{
                    // The chat screen receives the contact's id, avatar URL and name under the
                    // keys userId, toPic and toName.
                    Intent intent = new Intent(ContactActicity.this, EMChatActivity.class);
                    intent.putExtra("userId", mContactBeanList.get(position).getUser_id());
                    intent.putExtra("toPic", mContactBeanList.get(position).getHeadUrl());
                    intent.putExtra("toName", mContactBeanList.get(position).getName());
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search,R.id.ll_new_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_search:
                Intent intent=new Intent(ContactActicity.this,SearchContactActivity.class);
                // The search screen gets the whole loaded contact list as a Serializable extra
                // under the key mContactBeanList.
                intent.putExtra("mContactBeanList", (Serializable) mContactBeanList);
                startActivity(intent);
                break;
            case R.id.ll_new_friend:
                Intent intent2=new Intent(ContactActicity.this, SearchNewFriendActivity.class);
                startActivity(intent2);
                break;
        }
    }

    //获取联系人列表
    private void contactList() {
        // The token-bearing request is composed with RxHelper.handleResult. Its outcome arrives in
        // onSuccess with the contact list, or in onFail with a reason string that is shown as a
        // toast.
        Api.getApiServiceWithToken().emContact()
                .compose(RxHelper.<List<ContactBean>>handleResult())
                .subscribe(new RxSubscribe<List<ContactBean>>(this) {
                    @Override
                    protected void onSuccess(List<ContactBean> contactBeen) {
                        mContactBeanList = contactBeen;
                        // The list is sorted before the adapter is built, so both the adapter's
                        // letter index and the click positions see the same sorted order.
                        Collections.sort(mContactBeanList, comparator);
                        adapter = new ContactAdapter(ContactActicity.this, mContactBeanList, R.layout.layout_contact_item);
                        // Registering this activity is what lets the adapter hand back
                        // alphaIndexer and sections for the side bar.
                        adapter.setOnGetAlphaIndeserAndSectionListener(ContactActicity.this);
                        lv_contact.setAdapter(adapter);
                    }


                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    @Override
    public void getAlphaIndexerAndSectionsListner(Map<String, Integer> alphaIndexer, List<String> sections) {
        this.alphaIndexer = alphaIndexer;
        this.sections = sections;
        Log.d("list",alphaIndexer.toString()+"\n"+sections.toString());
    }

    private class LetterListViewListener implements BelberiaLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // A letter missing from the map, or any letter touched before the adapter has
            // reported, shows 空 in the overlay instead of moving the list.
            if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                // Moves the list to the position stored for the letter. If the map holds "B" -> 3,
                // touching B brings the fourth row into view.
                lv_contact.setSelection(position);
                overLayout.setText(s);
                overLayout.setVisibility(View.VISIBLE);
                // Cancelling the pending hide first means only the latest touch's 1.5 second timer
                // runs, so the overlay stays up while the finger keeps moving across letters.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            } else {
                overLayout.setText("空");
                overLayout.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }
    }

    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            // Hides the overlay after the delay; the next letter touch sets it back to VISIBLE.
            overLayout.setVisibility(View.GONE);
        }
    }
}
