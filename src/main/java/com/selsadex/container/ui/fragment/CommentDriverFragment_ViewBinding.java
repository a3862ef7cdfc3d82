/*
 * Fills CommentDriverFragment's annotated fields with views found in a given root view, and routes
 * clicks on the submit view to the fragment's onClick. unbind clears all of these again. The
 * constructor must run once for each inflated view before the fragment uses its fields, and unbind
 * may be called only once after that.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.roundedImageView.RoundedImageView;

public class CommentDriverFragment_ViewBinding<T extends CommentDriverFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view it was attached to.
     */
    private View viewTvComment;

    @UiThread
    public CommentDriverFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the requested
        // type, and the quoted field name appears in the message.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.rbGoodComment = Utils.findRequiredViewAsType(source, R.id.rb_good_comment, "field 'rbGoodComment'", RadioButton.class);
        target.rbBetterComment = Utils.findRequiredViewAsType(source, R.id.rb_better_comment, "field 'rbBetterComment'", RadioButton.class);
        target.rbBadComment = Utils.findRequiredViewAsType(source, R.id.rb_bad_comment, "field 'rbBadComment'", RadioButton.class);
        target.rgComment = Utils.findRequiredViewAsType(source, R.id.rg_comment, "field 'rgComment'", RadioGroup.class);
        target.cbCommentOne = Utils.findRequiredViewAsType(source, R.id.cb_comment_one, "field 'cbCommentOne'", CheckBox.class);
        target.cbCommentTwo = Utils.findRequiredViewAsType(source, R.id.cb_comment_two, "field 'cbCommentTwo'", CheckBox.class);
        target.cbCommentThree = Utils.findRequiredViewAsType(source, R.id.cb_comment_three, "field 'cbCommentThree'", CheckBox.class);
        target.cbCommentFour = Utils.findRequiredViewAsType(source, R.id.cb_comment_four, "field 'cbCommentFour'", CheckBox.class);
        target.cbCommentFive = Utils.findRequiredViewAsType(source, R.id.cb_comment_five, "field 'cbCommentFive'", CheckBox.class);
        target.cbCommentSix = Utils.findRequiredViewAsType(source, R.id.cb_comment_six, "field 'cbCommentSix'", CheckBox.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.cbAnonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'cbAnonymous'", CheckBox.class);
        View view;
        // The submit view is looked up once and serves both as the tvComment field and as the
        // click source, which is why the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        viewTvComment = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call onClick twice and send two ratings.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails loudly instead of clearing nothing.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHead = null;
        target.tvName = null;
        target.tvMobile = null;
        target.rbGoodComment = null;
        target.rbBetterComment = null;
        target.rbBadComment = null;
        target.rgComment = null;
        target.cbCommentOne = null;
        target.cbCommentTwo = null;
        target.cbCommentThree = null;
        target.cbCommentFour = null;
        target.cbCommentFive = null;
        target.cbCommentSix = null;
        target.etComment = null;
        target.cbAnonymous = null;
        target.tvComment = null;

        // Removing the listener drops the reference from the view back to this binding and,
        // through it, to the fragment.
        viewTvComment.setOnClickListener(null);
        viewTvComment = null;

        this.target = null;
    }
}
