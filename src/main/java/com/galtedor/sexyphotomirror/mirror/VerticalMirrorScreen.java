/*
 * Hosts the over-and-under mirror view and its save dialog. VerticalMirror setup is deferred until
 * layout gives the view a size. Both apply and save open a dialog with a timestamp default name,
 * the target folder, and SAVE and DISCARD buttons wired to VerticalSaveListener and
 * VerticalDiscardListener.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.galtedor.sexyphotomirror.R;

import java.util.Calendar;

public class VerticalMirrorScreen extends Activity {

    VerticalMirror mirrorView;

    public void showSaveDialog(Context context) {

        Calendar c = Calendar.getInstance();

        // Joins year, month, day, hour, minute and second with dashes; the month gets plus one
        // because Calendar.MONTH starts at 0, and no field is padded with zeros.
        String defaultName = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH)
                + "-" + c.get(Calendar.HOUR_OF_DAY) + "-" + c.get(Calendar.MINUTE) + "-" + c.get(Calendar.SECOND);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle("Image Save");
        alertDialog.setMessage("You can rename image. Image will save at below given path ");

        LayoutInflater inflater = this.getLayoutInflater();
        // Only SAVE or DISCARD dismisses the dialog.
        alertDialog.setCancelable(false);

        View view = inflater.inflate(R.layout.save_textview, null);
        EditText text = view.findViewById(R.id.save_edittext);
        text.setText(defaultName);
        TextView locationTextview = view.findViewById(R.id.textview_folder);
        locationTextview.setText(ImageStorage.getSaveDirectory(getApplicationContext()));

        alertDialog.setView(view);

        // The EditText is handed over whole; at this point its text is still the default name.
        alertDialog.setPositiveButton("SAVE", new VerticalSaveListener(this, text));
        alertDialog.setNegativeButton("DISCARD", new VerticalDiscardListener(this));

        // Showing Alert Message
        alertDialog.create().show();
    }


    public void onClickApply(View view) {
        onClickSave(null);
    }

    public void onClickCancel(View view) {
        finish();
    }

    public void onClickExit(View view) {
        finish();
    }

    public void onClickSave(View view) {
        showSaveDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vertical_mirror_screen);
        mirrorView = findViewById(R.id.verticalmirror);

        // setupMirror reads the view's size, which is zero until layout, so it is triggered from a
        // global layout listener.
        mirrorView.getViewTreeObserver().addOnGlobalLayoutListener(new VerticalLayoutListener(this));

    }

}
