/*
 * Runs in two steps: onCreate builds the screen and wires the button to the system content picker,
 * and onActivityResult decodes what the picker returns and hands it on. The Spinner is read only
 * once a picture has decoded.
 */
package com.jalveza.decoratechristmasimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher. Builds its layout in code: a Spinner of the decorations in GameView's order and a
 * button that asks for a picture. A picked picture becomes startgame.passedBmp, and startgame opens
 * with the Spinner's position as "spinnerPositionSelected2".
 */
public class chooseimage extends Activity {

    /**
     * Request code checked again in onActivityResult, so results of other requests are ignored.
     */
    static final int PICK_PICTURE = 1;
    Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        spinner = new Spinner(this);
        // Entries come from R.array.decorations, so their order must match GameView's list for the
        // passed position to pick the right decoration.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.decorations, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        layout.addView(spinner);

        Button choose = new Button(this);
        choose.setText(R.string.choose_picture);
        choose.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Any app that serves images may answer; its result comes back through
                // onActivityResult.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_PICTURE);
            }

        });
        layout.addView(choose);

        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no picture, starts nothing.
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Bitmap picture;
        // The stream is closed even if decoding fails; a URI that cannot be opened throws
        // FileNotFoundException, an IOException, and ends the flow here.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        // decodeStream gives null for data it cannot read as an image.
        if (picture == null) return;
        startgame.passedBmp = picture;
        Intent start = new Intent(this, startgame.class);
        start.putExtra("spinnerPositionSelected2", spinner.getSelectedItemPosition());
        startActivity(start);
    }

}
