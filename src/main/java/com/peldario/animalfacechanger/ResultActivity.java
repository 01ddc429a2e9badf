/*
 * Editing screen that shows the image from its launching intent's data URI and lets the user
 * decorate it from a horizontal effect menu: animal-face or emoji stickers, mirroring, a
 * brightness overlay, a frame image, and text rendered as a bitmap sticker. Menu, frame and
 * sticker taps arrive through RecyclerTouchListener, which turns recycler touches into
 * ItemClickListener calls; frame and sticker names are resolved to drawables at run time. Stickers
 * are StickerView children of stickerContainer, and clearOverlaySelection deselects them before
 * most actions. Saving hides the panels, captures mainFrame, writes a PNG under folderPath on
 * external storage, has the media scanner index it and, when a URI was produced, opens
 * final_activity and finishes.
 */
package com.peldario.animalfacechanger;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ResultActivity extends BaseDialogActivity {
    /**
     * Relative folder "/<app name>/", set in onCreate from the app_name string and appended to the
     * external storage root by saveBitmap.
     */
    public static String folderPath = "";
    Context context;
    RecyclerView sampleRecycler;
    private AdView adView;


    /**
     * Launches this screen with imageUri as the intent data, which onCreate reads back to show the
     * picture to edit.
     */
    public static void start(Context context, Uri imageUri) {
        Intent resultIntent = new Intent(context, ResultActivity.class);
        resultIntent.setData(imageUri);
        context.startActivity(resultIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // The banner loads at once; the interstitial gets its unit id and a first request here,
        // and loadInterstitialAd runs again after each one closes.
        adView = findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        adView.loadAd(adRequestBanner);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        loadInterstitialAd();

        context = this;
        // Set before any save can happen, since saveBitmap builds its directory from it; an app
        // name "Foo" gives "/Foo/".
        folderPath = "/" + getString(R.string.app_name) + "/";
        // With no data URI, getData().toString() throws; the error is logged and shown as a toast,
        // and the rest of setup still runs.
        try {
            mainImage = findViewById(R.id.iv_set_image);
            frameImage = findViewById(R.id.iv_set_frame);
            mainImage.setImageURI(Uri.parse(getIntent().getData().toString()));
        } catch (Exception e) {
            Log.e("ResultActivity", "setImageUri", e);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_effect_image);
        effectRecycler = findViewById(R.id.rv_main_simple);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        effectRecycler.setLayoutManager(linearLayoutManager);
        effectRecycler.setHasFixedSize(true);

        // Six icon names c1 to c6, one per entry of menuTitles; the item position picks the action
        // in the effect tap handler below.
        List<String> effectList = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            effectList.add("c" + i);
        }
        effectAdapter = new EffectMenuAdapter(this, effectList, menuTitles);
        effectRecycler.setAdapter(effectAdapter);

        frameRecycler = findViewById(R.id.rv_frame);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameRecycler.setLayoutManager(linearLayoutManager);
        frameRecycler.setHasFixedSize(true);
        // Frame drawables b_2 to b_30, 29 in all, so position 0 maps to "b_2".
        final List<String> frameNames = new ArrayList<>();
        for (int i = 2; i <= 30; i++) {
            frameNames.add("b_" + i);
        }
        frameAdapter = new FrameAdapter(this, frameNames);
        frameRecycler.setAdapter(frameAdapter);

        stickerContainer = findViewById(R.id.photosortr123);
        // Tapping empty space in the sticker area deselects every overlay.
        stickerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOverlaySelection();
            }
        });
        seekBarLayout = findViewById(R.id.lnr_seekbar);

        mainFrame = findViewById(R.id.main_farme);

        frameMenuLayout = findViewById(R.id.lnr_frame_main);

        brightnessBar = findViewById(R.id.skb_brighness);

        frameRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, frameRecycler, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The drawable is found by name at run time, so every name in frameNames must
                // exist as a drawable resource.
                int resId = view.getResources().getIdentifier(frameNames.get(position), "drawable", getPackageName());
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                frameImage.setImageBitmap(bitmap);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        effectRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, effectRecycler, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 (Animal) shows the interstitial first when one is loaded and opens
                // the picker of sticker_1 to sticker_40 only after it closes, then requests the
                // next ad; with no ad loaded the picker opens at once.
                if (position == 0) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                clearOverlaySelection();
                                frameMenuLayout.setVisibility(View.GONE);
                                seekBarLayout.setVisibility(View.GONE);
                                List<String> stickerList = new ArrayList<>();
                                for (int i = 1; i <= 40; i++) {
                                    stickerList.add("sticker_" + i);
                                }
                                showStickerDialog(stickerList, "Animal Face");
                                loadInterstitialAd();
                            }
                        });
                    } else {
                        clearOverlaySelection();
                        frameMenuLayout.setVisibility(View.GONE);
                        seekBarLayout.setVisibility(View.GONE);
                        List<String> stickerList = new ArrayList<>();
                        for (int i = 1; i <= 40; i++) {
                            stickerList.add("sticker_" + i);
                        }
                        showStickerDialog(stickerList, "Animal Face");
                    }
                }

                // Flip only acts on a bitmap drawable; anything else is skipped by the instanceof
                // check.
                if (position == 1 && mainImage.getDrawable() instanceof BitmapDrawable) {
                    clearOverlaySelection();
                    frameMenuLayout.setVisibility(View.GONE);
                    seekBarLayout.setVisibility(View.GONE);
                    Bitmap b = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
                    Matrix matrix = new Matrix();
                    // preScale(-1, 1) mirrors left to right; the source is the bitmap currently
                    // shown, so two taps restore the original orientation, and flippedBitmap keeps
                    // the newest result.
                    matrix.preScale(-1.0f, 1.0f);
                    flippedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                    mainImage.setImageBitmap(flippedBitmap);
                }

                // Brightness closes the frame panel and toggles the slider panel.
                if (position == 2) {
                    clearOverlaySelection();
                    frameMenuLayout.setVisibility(View.GONE);

                    if (seekBarLayout.getVisibility() == View.GONE) {
                        seekBarLayout.setVisibility(View.VISIBLE);
                        brightnessBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // The filter is set on mainImage only, so the frame and stickers
                                // keep their colours.
                                mainImage.setColorFilter(createBrightnessFilter(progress));
                            }
                        });
                        // setProgress(125) calls onProgressChanged when the value changes, so
                        // opening the panel resets the image to the level for 125, which
                        // createBrightnessFilter turns into a white overlay at alpha 63.
                        brightnessBar.setProgress(125);
                    } else {
                        seekBarLayout.setVisibility(View.GONE);
                    }


                }

                // Frame closes the slider panel and toggles the frame picker.
                if (position == 3) {
                    clearOverlaySelection();
                    seekBarLayout.setVisibility(View.GONE);
                    if (frameMenuLayout.getVisibility() == View.GONE) {
                        frameMenuLayout.setVisibility(View.VISIBLE);
                    } else {
                        frameMenuLayout.setVisibility(View.GONE);
                    }
                }


                // Text closes both panels and opens the text dialog; a sticker is added only when
                // Done is pressed with non-empty text.
                if (position == 4) {
                    frameMenuLayout.setVisibility(View.GONE);
                    seekBarLayout.setVisibility(View.GONE);
                    clearOverlaySelection();
                    showTextDialog();
                }
                // Position 5 (Sticker) uses the same ad gating as position 0, with emoji drawables
                // e1 to e76.
                if (position == 5) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                clearOverlaySelection();
                                seekBarLayout.setVisibility(View.GONE);
                                frameMenuLayout.setVisibility(View.GONE);
                                List<String> stickerList = new ArrayList<>();
                                for (int i = 1; i <= 76; i++) {
                                    stickerList.add("e" + i);
                                }
                                showStickerDialog(stickerList, "Emoji");
                                loadInterstitialAd();
                            }
                        });
                    } else {
                        clearOverlaySelection();
                        seekBarLayout.setVisibility(View.GONE);
                        frameMenuLayout.setVisibility(View.GONE);
                        List<String> stickerList = new ArrayList<>();
                        for (int i = 1; i <= 76; i++) {
                            stickerList.add("e" + i);
                        }
                        showStickerDialog(stickerList, "Emoji");
                    }


                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        }));
    }

    InterstitialAd interstitialAd;

    /**
     * Requests a new interstitial; called from onCreate and from each onAdClosed so an ad can be
     * ready for the next picker tap.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Asset paths of the fonts; FontAdapter lists them in this order, so a grid position is also
     * an index into this array and the value kept in selectedFontIndex.
     */
    String[] fontFiles = {"f.ttf", "d.TTF", "i.TTF", "a.ttf", "b.ttf", "e.TTF", "g.TTF", "h.TTF", "c.ttf", "j.TTF", "k.TTF", "n.OTF", "o.TTF", "l.TTF", "m.TTF"};
    Button cancelButton, doneButton;
    ImageView colorButton;
    EditText textInput;
    /**
     * Font index and colour are fields, so they carry over between text dialogs; they start at the
     * first font and the colour below.
     */
    int selectedFontIndex = 0;
    int textColor = Color.parseColor("#4cc87f");
    Drawable textDrawable;

    /**
     * Builds a title-less dialog with a transparent background holding the edit text, font grid,
     * colour button and Done/Cancel; the view fields it fills are rebound each time it opens.
     */
    private void showTextDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_tab_text_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
        textInput = dialog.findViewById(R.id.edtText);
        cancelButton = dialog.findViewById(R.id.b_cancel);
        doneButton = dialog.findViewById(R.id.b_done);
        colorButton = dialog.findViewById(R.id.bcolor);
        textInput.setTextColor(textColor);
        GridView grid = dialog.findViewById(R.id.list);
        // Create fonts adapter and Set to gridview
        FontAdapter adapter = new FontAdapter(context, fontFiles);
        grid.setAdapter(adapter);
        dialog.show();

        colorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the colour picker opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                openColorPicker();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is refused with a toast, so drawTextSticker never gets an empty
                // string from here.
                if (textInput.getText().toString().equals("")) {
                    Toast.makeText(context, "Add Text", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    drawTextSticker(textInput.getText().toString(), selectedFontIndex);
                }

            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Choosing a font needs text first; it makes the sticker area visible, stores the index
        // that Done will use, and previews the font in the edit text.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (textInput.getText().toString().equals("")) {
                    Toast.makeText(context, "Add Text", Toast.LENGTH_SHORT).show();
                } else {
                    if (stickerContainer.getVisibility() == View.GONE) {
                        stickerContainer.setVisibility(View.VISIBLE);
                    }
                    selectedFontIndex = position;
                    Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[selectedFontIndex]);
                    textInput.setTypeface(typeface);

                }

            }
        });
    }

    /**
     * Renders text as a bitmap at text size 100 in the chosen font and textColor, and adds it to
     * stickerContainer as a new StickerView.
     */
    private void drawTextSticker(String text, int font) {
        try {
            Typeface t = Typeface.createFromAsset(getAssets(), fontFiles[font]);
            Paint paint = new Paint();
            paint.setTextSize(100);
            paint.setTypeface(t);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(textColor);
            // Ascent is negative, so -ascent is the height above the baseline, rounded by adding
            // 0.5 and truncating; an ascent of -92.6 gives baseline 93, and with descent 24.4 the
            // height is (int)(93 + 24.4 + 50) = 167, leaving 50 px spare below the text.
            float baseline = (int) (-paint.ascent() + 0.5f);
            int width = (int) (paint.measureText(text) + 0.5f);
            int height = (int) (baseline + paint.descent() + 50);
            Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            canvas.drawText(text, 0, baseline, paint);
            textDrawable = new BitmapDrawable(getResources(), image);
            StickerView imageView = new StickerView(this);
            imageView.imageView.setImageDrawable(textDrawable);
            stickerContainer.addView(imageView);
            // Text stickers take ids from nextOverlayId, which starts at 0 and rises after each
            // use; image stickers count with overlayCount instead.
            imageView.setId(nextOverlayId++);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearOverlaySelection();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Opens the picker at the current textColor; OK updates the edit text preview and textColor
     * for the next rendered sticker, while cancel changes nothing.
     */
    protected void openColorPicker() {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, textColor,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {

                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        textInput.setTextColor(color);
                        textColor = color;

                    }

                    public void onCancel(AmbilWarnaDialog dialog) {
                    }
                });
        dialog.show();

    }

    /**
     * Values from 100 up paint white over the image with alpha (v - 100) * 255 / 100; values below
     * 100 paint black with alpha (100 - v) * 255 / 100 using SRC_ATOP, which keeps transparent
     * pixels transparent. With integer division, v = 100 gives alpha 0 (no change), v = 125 white
     * at 63, v = 50 black at 127 and v = 0 black at 255.
     */
    public static PorterDuffColorFilter createBrightnessFilter(int v) {
        if (v >= 100) {
            int value = ((v - 100) * 255) / 100;
            return new PorterDuffColorFilter(Color.argb(value, 255, 255, 255),
                    PorterDuff.Mode.SRC_OVER);
        } else {
            int value = ((100 - v) * 255) / 100;
            return new PorterDuffColorFilter(Color.argb(value, 0, 0, 0),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Download deselects overlays and hides both panels so none of them is selected or open
        // when the frame is captured, then swaps in a spinner and starts SaveImageTask 500 ms
        // later.
        if (item.getItemId() == R.id.menu_download) {
            clearOverlaySelection();
            seekBarLayout.setVisibility(View.GONE);
            frameMenuLayout.setVisibility(View.GONE);
            item.setActionView(new ProgressBar(this));

            // Posting the save with a delay lets the spinner draw first, since the capture and
            // write run on the main thread in onPreExecute.
            item.getActionView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    item.setActionView(null);
                    new SaveImageTask().execute();


                }
            }, 500L);

            return true;
        } else {
            // Home acts as back; every other id falls through to the superclass.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Set only by scanSavedFile; onImageSaved uses it to choose between opening final_activity and
     * showing the error toast.
     */
    Uri outputUri;
    File outputFile;
    /**
     * flippedBitmap holds the latest mirrored image and compositeBitmap the latest capture from
     * captureFrame.
     */
    Bitmap compositeBitmap, flippedBitmap;
    /**
     * The frame picker and slider panels; each action hides the panel it doesn't use, so at most
     * one is open.
     */
    LinearLayout frameMenuLayout, seekBarLayout;


    /**
     * The capture and file write happen in onPreExecute on the main thread, right after the
     * progress dialog appears; doInBackground returns null, and onPostExecute then dismisses the
     * dialog and acts on outputUri.
     */
    public class SaveImageTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onImageSaved(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(ResultActivity.this);
            progressDialog.setMessage("Please wait.....");
            progressDialog.show();

            saveBitmap(captureFrame());
        }

        protected String runInBackground(final String... filename) {
            return null;
        }

        /**
         * Success is judged by outputUri, not by path, which is null because runInBackground
         * returns null.
         */
        protected void onImageSaved(final String path) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (outputUri != null) {
                Toast.makeText(getApplicationContext(), "Image saved Successfully", Toast.LENGTH_SHORT).show();
                // On success the saved image opens in final_activity and this screen finishes.
                final_activity.start(ResultActivity.this, outputUri);
                finish();
            } else {
                Toast.makeText(ResultActivity.this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }

    /**
     * Captures mainFrame as it is currently drawn through its drawing cache and keeps the result
     * in compositeBitmap.
     */
    public Bitmap captureFrame() {
        mainFrame.setDrawingCacheEnabled(true);
        mainFrame.buildDrawingCache();
        compositeBitmap = Bitmap.createBitmap(mainFrame.getDrawingCache(true));
        return compositeBitmap;
    }

    /**
     * The file is written only once in this activity. Later calls keep the existing outputFile and
     * just rescan it; a failed write clears outputFile, so the next call writes anew. Names are
     * IMG_ followed by a date and time to the second, under folderPath on external storage.
     */
    public boolean saveBitmap(Bitmap bmp) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String extr = Environment.getExternalStorageDirectory().getAbsolutePath() + folderPath;
        try {
            File myDir = new File(extr);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            if (outputFile == null) {
                outputFile = new File(extr, "IMG_" + timeStamp + ".png");
                outputFile.createNewFile();
                // try-with-resources closes the stream even when compress or flush throws, and the
                // catch below then clears outputFile.
                try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                }
            }
            scanSavedFile();
            return true;
        } catch (Exception e) {
            // outputUri is not updated on failure, so if no earlier save succeeded onImageSaved
            // finds it null and shows the error toast.
            Log.e("saveToExternalStorage()", e.getMessage());
            outputFile = null;
            return false;

        }

    }

    /**
     * Asks the media scanner to index the file and records its file URI in outputUri for
     * onImageSaved.
     */
    private void scanSavedFile() {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        outputUri = Uri.fromFile(outputFile);
        scanFileIntent.setData(outputUri);
        sendBroadcast(scanFileIntent);

    }


    /**
     * Opens a full-screen, 3-column picker for the given drawable names, titled with name; picking
     * one adds it as a sticker and closes the dialog.
     */
    public void showStickerDialog(final List<String> stickers, String name) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.sticker_listview);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f2f2f2")));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        sampleRecycler = dialog.findViewById(R.id.rvSample);
        gridLayoutManager = new GridLayoutManager(this, 3);

        sampleRecycler.setLayoutManager(gridLayoutManager);
        sampleRecycler.setHasFixedSize(true);
        stickerAdapter = new StickerAdapter(this, stickers);
        sampleRecycler.setAdapter(stickerAdapter);
        TextView tv_sticker_title = dialog.findViewById(R.id.tv_sticker_title);
        ImageView iv_back = dialog.findViewById(R.id.iv_back);
        tv_sticker_title.setText(name);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sampleRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, sampleRecycler, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clearOverlaySelection();
                if (stickerContainer.getVisibility() == View.GONE) {
                    stickerContainer.setVisibility(View.VISIBLE);
                }
                // Names are resolved to drawables at run time, so position 0 of the emoji list
                // loads "e1" and that resource must exist.
                int resId = view.getResources().getIdentifier(stickers.get(position), "drawable", getPackageName());
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                addStickerBitmap(bitmap);
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // True is returned for every key, so all keys are consumed; only back does
                // anything, dismissing the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    dialog.dismiss();
                }
                return true;
            }
        });
        dialog.show();
    }

    /**
     * Wraps the bitmap in a new StickerView on stickerContainer; overlayCount is raised before
     * use, so the first image sticker gets id 1 and the next 2.
     */
    private void addStickerBitmap(Bitmap selectedImage) {
        try {
            Drawable d = new BitmapDrawable(getResources(), selectedImage);
            StickerView imageView = new StickerView(this);
            imageView.imageView.setImageDrawable(d);
            stickerContainer.addView(imageView);
            overlayCount++;
            imageView.setId(overlayCount);
            // A click on the sticker view runs clearOverlaySelection, the same as for text
            // stickers.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearOverlaySelection();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Calls deselect on each StickerView child of stickerContainer and leaves other children
     * alone; runs before most actions and before saving.
     */
    public void clearOverlaySelection() {
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            if (stickerContainer.getChildAt(i) instanceof StickerView) {
                ((StickerView) stickerContainer.getChildAt(i)).deselect();
            }
        }
    }

    /**
     * Turns raw recycler touches into ItemClickListener calls: a tap gives onItemClick and a long
     * press onItemLongClick, each with the child view under the finger and its adapter position.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ItemClickListener itemListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener itemListener) {
            this.itemListener = itemListener;
            // Returning true from onSingleTapUp is what makes gestureDetector.onTouchEvent return
            // true on a tap's up event, which onInterceptTouchEvent treats as a click.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The long-press callback gets only the event, so the child is looked up again
                    // at the press location.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && itemListener != null) {
                        itemListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Because of the && order, the detector sees an event only when it lands on a child,
            // and a completed tap there fires onItemClick; returning false never intercepts, so
            // the list still scrolls normally.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && itemListener != null && gestureDetector.onTouchEvent(e)) {
                itemListener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }


    /**
     * mainImage shows the picture being edited and frameImage the chosen frame drawable.
     */
    ImageView mainImage, frameImage;
    FrameLayout mainFrame;
    RecyclerView frameRecycler, effectRecycler;
    private ProgressDialog progressDialog;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    Bitmap placeholderBitmap = null;
    /**
     * Titles of the six effect items; their order matches positions 0 to 5 handled in onCreate.
     */
    String[] menuTitles = {"Animal", "Flip", "Brightness", "Frame", "Text", "Sticker"};
    FrameAdapter frameAdapter;

    EffectMenuAdapter effectAdapter;
    StickerAdapter stickerAdapter;
    RelativeLayout stickerContainer;
    /**
     * Id counter for image stickers, raised before each use.
     */
    int overlayCount = 0;

    SeekBar brightnessBar;
    /**
     * Id counter for text stickers, used and then raised; starts at 0.
     */
    int nextOverlayId;
}
