/*
 * Wraps an EditText and a label that shows how many characters remain, with the hint and limit
 * taken from XML attributes (250 by default). A LengthFilter caps input at the limit. A
 * TextWatcher refreshes the label on every change and, if the text it recorded before the change
 * is over the limit, shows a toast and deletes back around the cursor.
 */
package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvolin.yb.yueban.R;

/**
 * 输入监听
 */
public class EditTextNum extends LinearLayout {

    private String hint;
    private int maxSize;
    EditText writeDynamicContent;
    TextView writeDynamicNum;

    public EditTextNum(Context context) {
        this(context, null);
    }

    public EditTextNum(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextNum(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.view_edittext_num, this);
        initView(root, context, attrs);
    }

    private void initView(View root, Context context, AttributeSet attrs) {
        writeDynamicNum = (TextView) root.findViewById(R.id.write_dynamic_num);
        writeDynamicContent = (EditText) root.findViewById(R.id.writeDynamicContent);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditTextNum);
        hint = ta.getString(0);
        maxSize = ta.getInteger(1, 250);
        ta.recycle();

        writeDynamicContent.setHint(hint);
        // A LengthFilter rejects edits that would take the text past maxSize.
        writeDynamicContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSize)});
        // Passes the view's context and the limit, so the watcher can show toasts and compare
        // lengths.
        writeDynamicContent.addTextChangedListener(new EditChangedListener(getContext(), maxSize));
    }

    public String getText(){
        return writeDynamicContent.getText().toString();
    }

    public void setText(String s){
        writeDynamicContent.setText(s);
    }


    class EditChangedListener implements TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private Context context;
        private int charMaxNum;

        public EditChangedListener(Context context, int maxSize) {

            this.context = context;
            charMaxNum = maxSize;
            // Shows the full allowance at first, since the field starts empty.
            writeDynamicNum.setText("您还可以输入" + charMaxNum + "个字符");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        // edittext内容改变时调用
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remaining count is the limit minus the current length: limit 250 and 10 characters
            // show 240.
            writeDynamicNum.setText("您还可以输入" + (charMaxNum - s.length()) + "个字符");
        }

        // edittext内容改变后调用
        @Override
        public void afterTextChanged(Editable s) {
            editStart = writeDynamicContent.getSelectionStart();
            editEnd = writeDynamicContent.getSelectionEnd();
            if (temp.length() > charMaxNum) {
                Toast.makeText(context, "你输入的字数已经超过了限制！", Toast.LENGTH_LONG).show();
                // Removes from one before the selection start to the selection end. The text is
                // then set again and the cursor returned to the old start.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                writeDynamicContent.setText(s);
                writeDynamicContent.setSelection(tempSelection);
            }
        }
    }
}
