/*
 * Collects every RadioButton under this layout, at any depth, once XML inflation finishes. Each
 * button gets a click listener that unchecks all the others, so buttons spread over nested rows
 * act as one group.
 */
package cn.cyroro.healthbook.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose buttons may sit in rows inside it (RadioGroup only joins its direct
 * children): checking one of its RadioButtons unchecks the others.
 */
public class MyRadioGroup extends LinearLayout {
    private final List<RadioButton> buttons = new ArrayList<>();

    public MyRadioGroup(Context context) {
        this(context, null);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after XML inflation, so a group built in code, or buttons added later, is not
        // collected.
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                buttons.add((RadioButton) child);
                // A listener set on the button after this point replaces this one, and that button
                // stops clearing the others.
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (RadioButton b : buttons) {
                            // The click has already checked v; only the rest are cleared. Calling
                            // setChecked from code triggers no click, so it leaves the others as
                            // they are.
                            if (b != v) b.setChecked(false);
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }
}
