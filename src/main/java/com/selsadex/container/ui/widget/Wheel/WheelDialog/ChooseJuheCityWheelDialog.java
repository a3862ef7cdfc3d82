/*
 * Shows a bottom-anchored two-level picker dialog: the first wheel lists the passed objects, and
 * the second lists the cities of the selected object when that object is a JuheProvince. showSheet
 * stores the array and context, fills the first wheel, calls updateCitys to fill the second, and
 * then registers this object as change listener on both wheels. A change on the first wheel
 * rebuilds the second wheel's adapter and resets it to item 0, while a change on the second only
 * records its index. Submit closes the dialog and passes the selected object and both recorded
 * indices to the caller's listener.
 */
package com.selsadex.container.ui.widget.Wheel.WheelDialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsadex.container.R;
import com.selsadex.container.bean.JuheCity;
import com.selsadex.container.bean.JuheProvince;
import com.selsadex.container.ui.widget.Wheel.OnWheelChangedListener;
import com.selsadex.container.ui.widget.Wheel.WheelView;
import com.selsadex.container.ui.widget.Wheel.adapters.ArrayWheelAdapter;
import com.selsadex.container.ui.widget.Wheel.adapters.WheelChooseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义来自聚合数据全国城市选择的2级联动菜单
 */

public class ChooseJuheCityWheelDialog<T> implements OnWheelChangedListener {

    private TextView tv_cancel;
    private TextView tv_submit;
    private WheelView provinceWheel;
    private WheelView cityWheel;

    /**
     * These are indices as last recorded, not read live: currentProvinceItem is written in
     * updateCitys, and currentCityItem is written only when the city wheel reports a change
     * through onChanged.
     */
    private int currentProvinceItem;
    private int currentCityItem;

    private List<T> objectList;

    /**
     * 传入的Obejct对象数组
     */
    private T[] objects;

    private Context context;

    /**
     * 当前选择Object
     */
    private T t;

    /**
     * Cities of the selected object, replaced only when that object is a JuheProvince; for any
     * other type the previous array and city adapter stay in place.
     */
    private JuheCity[] citys;

    /**
     * Sizes in sp used by setTextViewSize: the view whose text matches the current item gets 20,
     * every other view gets 18.
     */
    private static final int maxTextSize = 20;
    private static final int minTextSize = 18;

    /**
     * Passed as the window's y offset in showSheet, together with bottom gravity.
     */
    final int cMakeBottom = -1000;


    /**
     * Builds, shows and returns the dialog. objects must hold at least one element, because
     * updateCitys indexes it with the first wheel's current item right after that wheel is set to
     * 0.
     */
    public Dialog showSheet(Context context, final T[] objects, final OnChooseJuheCityClickListener<T> actionListener) {

        this.objects = objects;
        this.context = context;

        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.layout_choose_juhe_city_wheel, null);

        bindViews(layout);
        layout.setMinimumWidth(10000);

        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(context, objects));
        provinceWheel.setCurrentItem(0);
        // Must come after the first wheel gets its adapter and index, since updateCitys reads that
        // wheel's current item to pick the cities.
        updateCitys(objects);

        // 初始化滚动监听器
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (actionListener != null) {
                    // t is the object last picked in updateCitys, and the indices are the recorded
                    // fields, not values read fresh from the wheels.
                    actionListener.submitOnClick(t, currentProvinceItem, currentCityItem);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        // Touches outside the window do not dismiss it.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();


        return dlg;
    }

    /**
     * 将布局中的控件都查找出来
     * @param view
     */
    private void bindViews(View view) {
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_submit = view.findViewById(R.id.tv_submit);

        // 找到省份和城市的Wheel
        provinceWheel = view.findViewById(R.id.id_province);
        cityWheel = view.findViewById(R.id.id_city);
    }

    /**
     * Enlarges the adapter view whose text equals curriteItemText and sets all other views to the
     * smaller size, so a null text leaves every view small. Each entry from getTestViews is cast
     * to TextView.
     */
    public void setTextViewSize(Context context, String curriteItemText, WheelChooseAdapter<T> adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();

        for (int i=0; i<size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            String currentText = textView.getText().toString();
            if (curriteItemText != null && curriteItemText.equals(currentText)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize);
            }
        }
    }

    /**
     * 更新城市列表
     * @param objects
     */
    private void updateCitys(T[] objects) {

        // Remembers the first wheel's object in t. For a JuheProvince it installs a new city
        // adapter over its cities and moves the city wheel back to item 0.
        currentProvinceItem = provinceWheel.getCurrentItem();
        t = objects[currentProvinceItem];
        if (t instanceof JuheProvince) {
            this.citys = ((JuheProvince) t).getCitys();
            cityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, citys));
            cityWheel.setCurrentItem(0);
        }
    }


    /**
     * 2级菜单联动，更新刷新
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // 表示是第一个wheel
        if (wheel == provinceWheel) {
            // The identity of the wheel decides the branch, and oldValue and newValue are ignored
            // in favour of each wheel's getCurrentItem.
            updateCitys(objects);
        } else if (wheel == cityWheel) {
            currentCityItem = wheel.getCurrentItem();
        }
    }




    /**
     * 点击完确定后的回调
     */
    public interface OnChooseJuheCityClickListener<T> {
        public void submitOnClick(T t, int provinceIndex, int cityIndex);
    }
}
