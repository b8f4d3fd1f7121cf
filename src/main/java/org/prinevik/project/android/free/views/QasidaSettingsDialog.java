/*
 * Shows a dialog with two number pickers for choosing a "from" and a "to" value between 1 and a
 * given maximum, then reports Apply or Cancel to a target fragment. newInstance packs the starting
 * values into the fragment arguments, and onCreateDialog reads them to set up the pickers and
 * buttons. On Apply, the picked values go into fromVal and toVal before the target's
 * onActivityResult runs, so the target reads them through the getters. Both buttons expect a
 * target fragment to have been set.
 */
package org.prinevik.project.android.free.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import org.prinevik.project.android.free.app.R;

/**
 * Dialog to prompt user for settings for prinevik.
 *
 */
public class QasidaSettingsDialog extends DialogFragment {
    /**
     * Bundle keys that newInstance writes and onCreateDialog reads back.
     */
    private static final String ARG_MAX_VAL = "max";
    private static final String ARG_FROM_VAL = "fromval";
    private static final String ARG_TO_VAL = "toval";
    /**
     * Kept as fields so the button listeners can read the picked values after the dialog is built.
     */
    NumberPicker fromNumber;
    NumberPicker toNumber;

    /**
     * Seeded from the arguments when the dialog is created and overwritten only on Apply, so after
     * Cancel they still hold the starting values.
     */
    private int fromVal;
    private int toVal;

    /**
     * Values are passed through the arguments Bundle so that onCreateDialog finds them again if
     * the framework recreates the fragment.
     */
    public static QasidaSettingsDialog newInstance(int from, int to, int max) {
        QasidaSettingsDialog dialog = new QasidaSettingsDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_MAX_VAL, max);
        args.putInt(ARG_FROM_VAL, from);
        args.putInt(ARG_TO_VAL, to);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity().getApplicationContext();

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        View dialogView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.setting_dialog_layout, null);
        dialog.setView(dialogView);

        Bundle bundle = getArguments();
        // getInt returns 0 for any key that was not supplied.
        int maxVal = bundle.getInt(ARG_MAX_VAL);
        fromVal = bundle.getInt(ARG_FROM_VAL);
        toVal = bundle.getInt(ARG_TO_VAL);

        fromNumber = (NumberPicker) dialogView.findViewById(R.id.from_number);
        enableNumberPickerManualEditing(fromNumber);
        toNumber = (NumberPicker) dialogView.findViewById(R.id.to_number);
        enableNumberPickerManualEditing(toNumber);

        // Both pickers share the range 1..maxVal. Nothing forces from to be at most to, so from 7
        // and to 3 is kept as is.
        fromNumber.setMinValue(1);
        fromNumber.setMaxValue(maxVal);
        fromNumber.setValue(fromVal);
        toNumber.setMinValue(1);
        toNumber.setMaxValue(maxVal);
        toNumber.setValue(toVal);

        dialog.setPositiveButton(R.string.apply_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setFromVal(fromNumber.getValue());
                setToVal(toNumber.getValue());
                // The result is carried on this dialog's fields, and the activity's own intent is
                // passed only as the data argument.
                getTargetFragment().onActivityResult(
                        getTargetRequestCode(),
                        Activity.RESULT_OK,
                        getActivity().getIntent()
                );
            }
        }).setNegativeButton(R.string.cancel_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel also reaches the target, with RESULT_CANCELED, so it can tell a dismissal
                // from Apply.
                getDialog().cancel();
                getTargetFragment().onActivityResult(
                        getTargetRequestCode(),
                        Activity.RESULT_CANCELED,
                        getActivity().getIntent()
                );
            }
        });

        return dialog.create();
    }

    /**
     * Makes the text field inside the number picker non-focusable.
     *
     * @param picker
     *      The NumberPicker to be changed.
     */
    private void enableNumberPickerManualEditing(NumberPicker picker) {
        // Looks for the picker's first EditText child and makes only that one non-focusable, so
        // its value cannot be typed in.
        int childCount = picker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = picker.getChildAt(i);
            if (view instanceof EditText) {
                ((EditText) view).setFocusable(false);
                break;
            }
        }
    }

    public int getFromVal() {
        return fromVal;
    }

    public void setFromVal(int fromVal) {
        this.fromVal = fromVal;
    }

    public int getToVal() { return toVal; }

    public void setToVal(int toVal) {
        this.toVal = toVal;
    }
}
