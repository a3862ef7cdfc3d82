/*
 * Shows the driver of an order passed in by the hosting activity and lets the user rate that
 * driver and submit the rating. init reads the order from the activity intent first, then fills
 * the header views. It also wires listeners that keep commentLevel, commentResultList and
 * commentAnonymous in step with the radio group and check boxes. When the submit view is pressed,
 * onClick checks that a level was picked. comment then posts the order id, level, text and
 * anonymity flag, and finishes the activity on success.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.roundedImageView.RoundedImageView;
import com.selsadex.container.util.ETUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class CommentDriverFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rb_good_comment)
    RadioButton rbGoodComment;
    @BindView(R.id.rb_better_comment)
    RadioButton rbBetterComment;
    @BindView(R.id.rb_bad_comment)
    RadioButton rbBadComment;
    @BindView(R.id.rg_comment)
    RadioGroup rgComment;
    @BindView(R.id.cb_comment_one)
    CheckBox cbCommentOne;
    @BindView(R.id.cb_comment_two)
    CheckBox cbCommentTwo;
    @BindView(R.id.cb_comment_three)
    CheckBox cbCommentThree;
    @BindView(R.id.cb_comment_four)
    CheckBox cbCommentFour;
    @BindView(R.id.cb_comment_five)
    CheckBox cbCommentFive;
    @BindView(R.id.cb_comment_six)
    CheckBox cbCommentSix;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.cb_anonymous)
    CheckBox cbAnonymous;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    /**
     * Order passed in the activity intent under "order"; it is null until initConfig runs, and
     * initViews and comment read it without a check.
     */
    private OrderBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_comment_driver;
    }

    @Override
    public void init(View view) {
        // initConfig must run before initViews, since initViews dereferences order for the driver
        // name, mobile and photo.
        initConfig();
        initViews();
    }

    /**
     * Numbers 1 to 6 of the tag boxes that are currently checked, added and removed by the check
     * box listeners below.
     */
    private List<Integer> commentResultList;
    /**
     * commentLevel stays 0 until a radio button is picked, and onClick treats 0 as no choice;
     * commentAnonymous is 1 while the anonymous box is checked and 0 otherwise.
     */
    private int commentLevel, commentAnonymous;

    private void initViews() {
        tvName.setText("姓名：" + order.getDriver_name());
        tvMobile.setText("手机号：" + order.getDriver_mobile());
        // The driver picture path from the order is appended to a fixed host to form the image URL
        // that Glide loads into the round head view.
        Glide.with(getActivity()).load("http://www.container-app.example" + order.getDriver_pic()).into(ivHead);
        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio button to the level sent to the server: good is 1, better
                // is 2 and bad is 3, the same values CommentFragment uses for its filters.
                if (checkedId == R.id.rb_good_comment) {
                    commentLevel = 1;
                } else if (checkedId == R.id.rb_better_comment) {
                    commentLevel = 2;
                } else if (checkedId == R.id.rb_bad_comment) {
                    commentLevel = 3;
                }
            }
        });
        // The list is created here, after the radio listener but before any check box listener can
        // fire, so every add or remove below finds it non-null.
        commentResultList = new ArrayList<>();
        cbCommentOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commentResultList.add(1);
                } else {
                    // The cast selects List.remove(Object), which removes the value 1; without it
                    // remove(int) would treat 1 as an index, dropping the second element or
                    // throwing when the list has fewer than two entries.
                    commentResultList.remove((Integer) 1);
                }
            }
        });
        cbCommentTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commentResultList.add(2);
                } else {
                    commentResultList.remove((Integer) 2);
                }
            }
        });
        cbCommentThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commentResultList.add(3);
                } else {
                    commentResultList.remove((Integer) 3);
                }
            }
        });
        cbCommentFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commentResultList.add(4);
                } else {
                    commentResultList.remove((Integer) 4);
                }
            }
        });
        cbCommentFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commentResultList.add(5);
                } else {
                    commentResultList.remove((Integer) 5);
                }
            }
        });
        cbCommentSix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commentResultList.add(6);
                } else {
                    commentResultList.remove((Integer) 6);
                }
            }
        });
        cbAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commentAnonymous = 1;
                } else {
                    commentAnonymous = 0;
                }
            }
        });
    }

    private void initConfig() {
        // Reads the serialized order from the hosting activity's intent, so the activity has to
        // put it there before this fragment is shown.
        order = (OrderBean) getActivity().getIntent().getSerializableExtra("order");
    }

    @OnClick(R.id.tv_comment)
    public void onClick() {
        // A level of 0 means no radio button was ever checked, so nothing is sent and a toast asks
        // the user to choose good, medium or bad.
        if (commentLevel == 0){
            showToast("请选择好评、中评或者差评。");
        }else {
            // The text is read through ETUtils and no emptiness check is made here, so only a
            // missing level blocks submission.
            String value = ETUtils.getValue(etComment);
            comment(value);
        }
    }

    private void comment(String value) {
        // Every value is sent as a string; for example order id 42, level 2 and the anonymous box
        // checked give id "42", comment_level "2" and comment_anonymous "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        map.put("comment_level", String.valueOf(commentLevel));
        map.put("comment_content", value);
        map.put("comment_anonymous", String.valueOf(commentAnonymous));
        RequestBody body = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderComment(body).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // On success a toast reports it and the hosting activity is finished
                        // through BaseFragment.finishActivity.
                        showToast("评价成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        // On failure the reason from RxSubscribe is shown and the screen stays
                        // open, so the user can submit again.
                        showToast(reason);
                    }
                });
    }

}
