/*
 * Compound input widget inflated from a layout, holding an icon, an EditText and a right-side hint
 * bar. XML attributes set the icon, hint, maximum length, hint text, hint-bar colour and input
 * type. The public methods read and write the text and change the hint bar through the views found
 * during inflation.
 */
package com.calvenor.diystore.common.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;

public class ContainIconEditText extends LinearLayout {


    /**
     * Set in initAttributes. Every accessor below depends on it, so it must not be used before
     * construction finishes.
     */
    EditText editText;

    TextView rightHintText;

    /**
     * The hint bar becomes visible only when a hint-text attribute is given, or when a caller
     * makes it so.
     */
    LinearLayout rightHintBg;

    public ContainIconEditText(Context context) {
        this(context, null);

    }


    public ContainIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be attached to this view before initAttributes, because findViewById
        // searches its children.
        LayoutInflater.from(context).inflate(R.layout.contain_icon_edit_text, this);
        initAttributes(context, attrs);
    }

    /**
     * 根据xml属性初始化
     */
    @SuppressLint("CutPasteId")
    private void initAttributes(Context context, AttributeSet attrs) {
        ImageView icon = (ImageView) findViewById(R.id.contain_icon_edit_text_icon);
        editText = (EditText) findViewById(R.id.contain_icon_edit_text_edit_text);
        rightHintText = (TextView) findViewById(R.id.contain_icon_edit_text_right_hint_text);
        rightHintBg = (LinearLayout) findViewById(R.id.contain_icon_edit_text_right_hint_bg);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ContainIconEditText);
        // Only the attributes actually present in the XML are visited, so any absent ones leave
        // the layout's defaults in place.
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int index = ta.getIndex(i);
            switch (index) {
                // The case numbers are styleable indices, so they depend on the order in which the
                // attributes are declared in the styleable.
                case 0:
                    icon.setImageDrawable(ta.getDrawable(index));
                    break;
                case 1:
                    editText.setHint(ta.getText(index));
                    break;
                case 2:
                    // The attribute text is parsed as an integer maximum length. For example, "11"
                    // limits input to 11 characters, while text that is not a number throws
                    // NumberFormatException.
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.valueOf(ta.getText(index).toString()))};
                    editText.setFilters(filters);
                    break;
                case 3:
                    rightHintText.setText(ta.getText(index));
                    // Supplying hint text is what reveals the bar.
                    rightHintBg.setVisibility(VISIBLE);
                    break;
                case 4:
                    // This also forces the hint text to white, so that it contrasts with the
                    // chosen background.
                    rightHintBg.setBackgroundColor(ta.getColor(index, R.color.red));
                    rightHintText.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 5:
                    // Maps the attribute value to an input type: 1 gives phone, 2 gives a text
                    // password and 4 gives a number. Any other value, including a missing one
                    // (-1), gives type 0.
                    int typeIndex = ta.getInt(index, -1);
                    int type = 0;
                    if(typeIndex == 1){
                        type = InputType.TYPE_CLASS_PHONE;
                    }else if(typeIndex == 2){
                        type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    }else if(typeIndex == 4){
                        type = InputType.TYPE_CLASS_NUMBER;
                    }
                    editText.setInputType(type);
                    break;
            }
        }
    }

    /**获取文本内容
     */
    public String getText() {
        // Returns the text as a String copy of the editor's contents.
        return editText.getText().toString();
    }

    /**
     * 设置内容
     */
    public void setText(String text){
        editText.setText(text);
    }

    /**请求输入焦点
     */
    public boolean requestInputFocus(){
         return  editText.requestFocus();
    }

    /**
     * 设置右边提示按钮的事件接口
     */
    public void setRightHintOnClickListener(OnClickListener l) {
        // Clicks are attached to the whole hint bar, not just to its text.
        rightHintBg.setOnClickListener(l);
    }

    /**
     * 设置提示条背景色
     */
    public void setRightHintBgColor(int color) {
        rightHintBg.setBackgroundColor(color);
    }

    /**
     * 设置提示条的提示文字
     */
    public void setRightHintText(String text) {
        rightHintText.setText(text);
    }

    /**
     * 设置编辑框的输入类型
     */
    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }
}
