/*
 * An EditText that installs one dispatcher for each of focus, click, long click, key and text
 * change on the superclass at construction. It turns the public setters into adders that append to
 * per-kind synchronized lists, so several listeners of one kind run side by side instead of
 * replacing each other. Built-in features use those same lists: decimal-only input with a digit
 * limit, hiding the soft keyboard, and moving the cursor to the end on focus. Each feature adds
 * its own listener or watcher when enabled and removes it when disabled. Other helpers switch
 * password masking, restrict allowed characters, cap the length through an InputFilter and build a
 * shake animation.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.elvatra.mvpframework.utils.InputMethodManagerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseUiEditText extends AppCompatEditText {

    protected Context context;

    public BaseUiEditText(Context context) {
        super(context);
        init(context);
    }

    public BaseUiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseUiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after the superclass constructor and after this class's field initializers, so every
     * list but the click list already exists here. Moving the cursor to the end on focus is turned
     * on by default.
     */
    private void init(Context context) {
        this.context = context;
        // The click list has no field initializer. A list created by setOnClickListener while the
        // superclass constructor runs would otherwise be replaced, because field initializers run
        // only after super() returns.
        if (onClickListeners == null) {
            onClickListeners = Collections.synchronizedList(new ArrayList<View.OnClickListener>());
        }
        resetListener();
        setOnFocusCursorToEnd(true);
    }

    /**
     * Calls the superclass setters directly, bypassing the overrides below. The platform therefore
     * holds only these dispatchers, and every later registration goes into the lists.
     */
    private void resetListener() {
        super.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    // A listener that throws ends the loop for this event and skips the listeners
                    // after it. The exception is printed and not rethrown.
                    for (View.OnFocusChangeListener variable : onFocusChangeListeners) {
                        variable.onFocusChange(v, hasFocus);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    for (View.OnClickListener variable : onClickListeners) {
                        variable.onClick(v);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        super.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean result = false;
                try {
                    for (View.OnLongClickListener variable : onLongClickListeners) {
                        // The non-short-circuit | calls every listener even after one returns
                        // true. The long click counts as consumed if any listener consumed it.
                        result = result | variable.onLongClick(v);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        });

        super.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                try {
                    for (View.OnKeyListener variable : onKeyListeners) {
                        // Same rule as for long clicks: all key listeners run, and the key is
                        // consumed if any of them returns true.
                        result = result | variable.onKey(v, keyCode, event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        });

        // Uses super.addTextChangedListener because the override only appends to the watcher list.
        // Each of the three callbacks forwards to every watcher in list order.
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                try {
                    for (TextWatcher variable : onTextWatcherListeners) {
                        variable.beforeTextChanged(s, start, count, after);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    for (TextWatcher variable : onTextWatcherListeners) {
                        variable.onTextChanged(s, start, before, count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    for (TextWatcher variable : onTextWatcherListeners) {
                        variable.afterTextChanged(s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //======================================================================================
    //家单监听。防止被外界直接调用setOnFocusChangeListener等方法，导致子类相关功能方法无法增强回调
    //======================================================================================

    private List<View.OnFocusChangeListener> onFocusChangeListeners = Collections.synchronizedList(new ArrayList<View.OnFocusChangeListener>());

    /**
     * Acts as an add, not a replace. Null is ignored, and a listener already in the list is not
     * added again, so it fires once per event.
     */
    @Override
    public synchronized void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        if (l == null) {
            return;
        }
        if (!onFocusChangeListeners.contains(l)) {
            onFocusChangeListeners.add(l);
        }
    }

    public synchronized void removeOnFocusChangeListener(View.OnFocusChangeListener l) {
        if (l == null) {
            return;
        }
        onFocusChangeListeners.remove(l);
    }

    /**
     * Also clears listeners added by the features, such as cursor-to-end. Their flags stay set, so
     * setOnFocusCursorToEnd(true) then returns early without adding its listener back.
     */
    public synchronized void removeAllOnFocusChangeListener() {
        onFocusChangeListeners.clear();
    }


    //######################################################################################

    private List<View.OnClickListener> onClickListeners;

    @Override
    public synchronized void setOnClickListener(View.OnClickListener l) {
        if (l == null) {
            return;
        }
        // The null check covers calls made while the superclass constructor runs, before init
        // creates the list.
        if (onClickListeners == null) {
            onClickListeners = Collections.synchronizedList(new ArrayList<View.OnClickListener>());
        }
        if (!onClickListeners.contains(l)) {
            onClickListeners.add(l);
        }
    }

    public synchronized void removeOnClickListener(View.OnClickListener l) {
        if (l == null) {
            return;
        }
        onClickListeners.remove(l);
    }

    public synchronized void removeAllOnClickListener() {
        onClickListeners.clear();
    }

    //######################################################################################

    private List<View.OnLongClickListener> onLongClickListeners = Collections.synchronizedList(new ArrayList<View.OnLongClickListener>());

    @Override
    public synchronized void setOnLongClickListener(View.OnLongClickListener l) {
        if (l == null) {
            return;
        }
        if (!onLongClickListeners.contains(l)) {
            onLongClickListeners.add(l);
        }
    }

    public synchronized void removeOnLongClickListener(View.OnLongClickListener l) {
        if (l == null) {
            return;
        }
        onLongClickListeners.remove(l);
    }

    public synchronized void removeAllOnLongClickListener() {
        onLongClickListeners.clear();
    }

    //######################################################################################

    private List<View.OnKeyListener> onKeyListeners = Collections.synchronizedList(new ArrayList<View.OnKeyListener>());

    @Override
    public synchronized void setOnKeyListener(View.OnKeyListener l) {
        if (l == null) {
            return;
        }
        if (!onKeyListeners.contains(l)) {
            onKeyListeners.add(l);
        }
    }

    public synchronized void removeOnKeyListener(View.OnKeyListener l) {
        if (l == null) {
            return;
        }
        onKeyListeners.remove(l);
    }

    public synchronized void removeAllOnKeyListener() {
        onKeyListeners.clear();
    }

    //######################################################################################

    private List<TextWatcher> onTextWatcherListeners = Collections.synchronizedList(new ArrayList<TextWatcher>());

    /**
     * Same add rules as the listener setters. The watchers are called by the dispatcher that
     * resetListener installed.
     */
    @Override
    public synchronized void addTextChangedListener(TextWatcher watcher) {
        if (watcher == null) {
            return;
        }
        if (!onTextWatcherListeners.contains(watcher)) {
            onTextWatcherListeners.add(watcher);
        }
    }

    @Override
    public synchronized void removeTextChangedListener(TextWatcher watcher) {
        if (watcher == null) {
            return;
        }
        onTextWatcherListeners.remove(watcher);
    }

    public synchronized void removeAllTextChangedListener() {
        onTextWatcherListeners.clear();
    }

    //======================================================================================
    //抖动动画
    //======================================================================================

    public synchronized void setShakeAnimation() {
        // Defaults to five cycles. setAnimation only attaches the animation to the view.
        setAnimation(shakeAnimation(5));
    }

    public synchronized void setShakeAnimation(int counts) {
        setAnimation(shakeAnimation(counts));
    }

    /**
     * Moves the view along x by up to 10 px each way. CycleInterpolator maps progress to a sine
     * with counts full periods, so with 1000 ms and counts 5 each shake takes 200 ms. With counts
     * 0 the view does not move.
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    //======================================================================================
    //设置EditText的显示方式：明文显示或者密文显示
    //======================================================================================
    public synchronized void setInputPassWord(boolean isInputPassWord) {
        // Plain mode uses the single-line transformation, not null. In both modes the cursor is
        // then put at the end of the text.
        if (isInputPassWord) {
            //设置密码
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            //取消密码
            setTransformationMethod(SingleLineTransformationMethod.getInstance());
        }
        //设置新的光标所在位置
        setSelection(getText().length());
    }

    //改变密文明文
    public synchronized void changeInputPassWord() {
        // A null transformation, or any transformation that is not the password one, counts as
        // plain, so the toggle switches it to masked.
        if (getTransformationMethod() != null && getTransformationMethod() instanceof PasswordTransformationMethod) {
            setInputPassWord(false);
        } else {
            setInputPassWord(true);
        }
    }

    //======================================================================================
    //设置允许输入的字符
    //======================================================================================
    public synchronized void setInputDigits(String digits) {
        // The new key listener accepts only characters found in digits, and it replaces whatever
        // key listener was set before.
        setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    //======================================================================================
    //实现设置EditTextView的最大输入字符长度（中文算一个字符）
    //======================================================================================
    public synchronized void setInputMaxLength(int maxLength) {
        // Replaces any length limit or appends one. For example, filters [A, LengthFilter(5)] with
        // maxLength 8 become [A, LengthFilter(8)]. Filters [A] become [A, LengthFilter(8)], and no
        // filters become [LengthFilter(8)]. Length is counted in chars, so one Chinese character
        // counts as one.
        InputFilter[] inputFilters = getFilters();

        InputFilter[] newFilters;
        if (inputFilters.length > 0) {
            //里面有值，就再原有值的基础上进行添加

            boolean isFindLengthFilter = false;
            for (InputFilter inputFilter : inputFilters) {
                if (inputFilter instanceof InputFilter.LengthFilter) {
                    isFindLengthFilter = true;
                    break;
                }
            }

            //如果找到了，不用加，没找到要加一个
            newFilters = new InputFilter[getFilters().length + (isFindLengthFilter ? 0 : 1)];

            for (int i = 0; i < inputFilters.length; i++) {
                InputFilter inputFilter = inputFilters[i];
                // Every LengthFilter found is replaced at its own index, so the other filters keep
                // their order.
                if (inputFilter instanceof InputFilter.LengthFilter) {
                    //将其替换成新的
                    newFilters[i] = new InputFilter.LengthFilter(maxLength);
                } else {
                    newFilters[i] = inputFilter;
                }
            }
            if (!isFindLengthFilter) {
                //将其放到最后
                newFilters[newFilters.length - 1] = new InputFilter.LengthFilter(maxLength);
            }
        } else {
            newFilters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        }
        setFilters(newFilters);
    }

    //======================================================================================
    //只能输入小数，并限制小数位数。
    //======================================================================================
    public synchronized void setInputTypeNumberDecimal(final int decimal_digits) {
        // Values below 1 leave the input type and the watcher unchanged.
        if (decimal_digits < 1) {
            return;
        }
        // Keeps existing number-class flags only when the current class is already number.
        // Otherwise it starts from 0, so text-class flags are dropped. It then forces the number
        // class with the decimal flag.
        setInputType(((getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER ? getInputType() : 0) | InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_VARIATION_NORMAL);
        // Only one decimal watcher stays active. The previous watcher leaves the list before the
        // new one with the new limit is added.
        if (textWatcherNumberDecimal != null) {
            removeTextChangedListener(textWatcherNumberDecimal);
        }
        textWatcherNumberDecimal = new TextWatcher_NumberDecimal(decimal_digits);
        addTextChangedListener(textWatcherNumberDecimal);
    }

    private TextWatcher_NumberDecimal textWatcherNumberDecimal = null;

    private class TextWatcher_NumberDecimal implements TextWatcher {

        /**
         * Guards against re-entry. setText below fires afterTextChanged again through the
         * dispatcher, and this flag makes that nested call return at once.
         */
        private boolean isAfterTextChanged = false;
        private int decimal_digits;

        public TextWatcher_NumberDecimal(int decimal_digits) {
            this.decimal_digits = decimal_digits;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isAfterTextChanged) {
                return;
            }
            isAfterTextChanged = true;
            boolean isChanged = false;
            String text = s.toString();

            // 去空格
            String needText = text.replaceAll(" ", "");
            // Spaces are removed anywhere in the text, so "1 2" becomes "12".
            if (needText.length() < text.length()) {
                text = needText;
                isChanged = true;
            }

            //处理小数
            if (text.contains(".")) {
                // A leading dot gets a zero in front, so ".5" becomes "0.5".
                if (text.startsWith(".")) {
                    text = "0" + text;
                    isChanged = true;
                }

                //“.”只能输入一个
                int firstIndex = text.indexOf(".");
                int secondIndex = text.indexOf(".", firstIndex + 1);
                if (secondIndex > firstIndex) {
                    //去除重复的“.”
                    String tempText = text.substring(secondIndex);
                    tempText = tempText.replace(".", "");
                    text = text.substring(0, secondIndex) + tempText;
                    isChanged = true;
                }

                //最多输入count个小数
                if ((text.length() - 1 - text.indexOf(".")) > this.decimal_digits) {
                    text = text.substring(0, text.indexOf(".") + this.decimal_digits + 1);
                    isChanged = true;
                }
            }

            // Text is written back only when it was corrected. The cursor then moves to the end,
            // even if the edit was made in the middle.
            if (isChanged) {
                setText(text);
                setSelection(text.length());
            }

            // Cleared after the nested call from setText has returned, so the next user edit is
            // checked again.
            isAfterTextChanged = false;
        }
    }

    //======================================================================================
    //点击EditText不会弹出软键盘
    //======================================================================================
    private OnClickListener onClickListener_HideInputKeyboard;
    private OnLongClickListener onLongClickListener_HideInputKeyboard;
    private OnFocusChangeListener onFocusChangeListener_HideInputKeyboard;
    private boolean isHideInputKeyboard = false;

    /**
     * A call with the current value returns early, so the three listeners are added at most once.
     * Enabling does not stop the keyboard from opening; the listeners hide it shortly after a
     * click, a long click or a focus gain.
     */
    public synchronized void setHideInputKeyboard(boolean isHideInputKeyboard) {
        if (this.isHideInputKeyboard == isHideInputKeyboard) {
            return;
        }
        this.isHideInputKeyboard = isHideInputKeyboard;
        if (isHideInputKeyboard) {
            // Each listener is created once and reused, so disabling removes the same instances
            // that enabling added.
            if (onClickListener_HideInputKeyboard == null) {
                onClickListener_HideInputKeyboard = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postHideKeyboard();
                    }
                };
            }
            setOnClickListener(onClickListener_HideInputKeyboard);

            if (onLongClickListener_HideInputKeyboard == null) {
                onLongClickListener_HideInputKeyboard = new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        postHideKeyboard();
                        // Returns true, so while hiding is on, the OR in the long-click dispatcher
                        // reports every long click as consumed.
                        return true;
                    }
                };
            }
            setOnLongClickListener(onLongClickListener_HideInputKeyboard);

            if (onFocusChangeListener_HideInputKeyboard == null) {
                onFocusChangeListener_HideInputKeyboard = new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            postHideKeyboard();
                        }
                    }
                };
            }
            setOnFocusChangeListener(onFocusChangeListener_HideInputKeyboard);
        } else {
            // Removes only these three listeners; all other listeners in the lists stay.
            removeOnClickListener(onClickListener_HideInputKeyboard);
            removeOnLongClickListener(onLongClickListener_HideInputKeyboard);
            removeOnFocusChangeListener(onFocusChangeListener_HideInputKeyboard);
        }
    }

    //延时10毫秒后隐藏软键盘
    public synchronized void postHideKeyboard() {
        // Posted to the view's queue with a 10 ms delay, so the hide runs after the current click
        // or focus event has been dispatched.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManagerUtils.hideKeyboard(BaseUiEditText.this);
            }
        }, 10);
    }

    public synchronized boolean isHideInputKeyboard() {
        return this.isHideInputKeyboard;
    }

    //======================================================================================
    //设置光标到文本最后
    //======================================================================================
    public synchronized void setCursorToEnd() {
        setSelection(getText().length());
    }

    private OnFocusChangeListener onFocusChangeListener_CursorToEnd;
    private boolean isCursorToEnd = false;

    /**
     * init calls this with true, so cursor-to-end is on by default. It follows the same
     * early-return and listener-reuse pattern as setHideInputKeyboard.
     */
    public synchronized void setOnFocusCursorToEnd(boolean isOnFocusCursorToEnd) {
        if (isCursorToEnd == isOnFocusCursorToEnd) {
            return;
        }
        isCursorToEnd = isOnFocusCursorToEnd;
        if (isOnFocusCursorToEnd) {
            if (onFocusChangeListener_CursorToEnd == null) {
                onFocusChangeListener_CursorToEnd = new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // Posted 10 ms later, so the cursor moves only after the focus event
                            // has been handled. A focus loss does nothing.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setCursorToEnd();
                                }
                            }, 10);
                        }
                    }
                };
            }
            setOnFocusChangeListener(onFocusChangeListener_CursorToEnd);
        } else {
            removeOnFocusChangeListener(onFocusChangeListener_CursorToEnd);
        }
    }
}
