/*
 * Builds an in-app purchase screen entirely in code, with no XML layout. onCreate picks one of two
 * layout builders by screen height. Each builder stacks an asset-loaded banner at the top, an
 * image strip at the bottom, a scroll area between them holding three purchase buttons, and a
 * close image in the top-left corner. Each purchase button calls a click method that passes a
 * fixed product id string to paymentIAP from BaseActivity, while the close image finishes this
 * screen and opens MainActivity. Sizes are given in dp and turned into pixels by size before use.
 */
package com.tellanex.prek;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.peneywise.chapter202.MainActivity;

public class MainPayment extends BaseActivity {
    /**
     * Folder prefix inside the app's assets; every image on this screen is opened as
     * getAssets().open(path + file name), so moving the folder means changing only this value.
     */
    private String path = "bin/Data/Resources/";
    ImageView bannerView;

    Button btn_1, btn_2, btn_3, btn_4, btn_5;
    ScrollView scroll_view;
    RelativeLayout rootView;
    LinearLayout ln_button;
    ImageView btn_close;
    ImageView view_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Height in raw pixels, not dp, picks the layout: a 2340 px tall screen gets initView2x,
        // while 1920 px or exactly 2000 px gets initView1x.
        if (dm.heightPixels > 2000) {
            initView2x(MainPayment.this);
        } else {
            initView1x(MainPayment.this);
        }
    }

    private void closeClick() {
        // finish() only marks this activity to close, so the startActivity below still runs from
        // this context; the NO_ANIMATION flag makes the switch to MainActivity show without a
        // transition.
        finish();
        Intent mainIntent = new Intent(MainPayment.this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(mainIntent);
    }

    private void clickButton1() {
        //Purchase
        this.paymentIAP("iap.penny.19.99");
    }

    private void clickButton2() {
        //Purchase
        this.paymentIAP("iap.penny.9.99");
    }

    private void clickButton3() {
        //Purchase
        this.paymentIAP("iap.penny.3");
    }

    /**
     * Left empty so the back key does nothing; in the code shown, the close image's closeClick is
     * the way off this screen.
     */
    @Override
    public void onBackPressed() {
    }

    //とにかく画面に合わせる
    private void initView1x(Context context) {
        // Views are built top-down into rootView, and the order of addView sets drawing order:
        // btn_close is added last so it is drawn over the banner it overlaps.
        try {
            rootView = new RelativeLayout(context);
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            rootView.setLayoutParams(paramsRoot);

            bannerView = new ImageView(context);
            // Banner fixed at 280 dp tall; size turns that into pixels, e.g. 280 dp at 480 dpi
            // becomes 480 * 280 / 160 = 840 px.
            RelativeLayout.LayoutParams params_banner = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 280));
            bannerView.setLayoutParams(params_banner);
            // createFromStream decodes the asset into a drawable, and as a background it is drawn
            // to fill the view's bounds, so the image's aspect ratio is not kept.
            Drawable bg_banner = Drawable.createFromStream(getAssets().open(path + "banner.png"), null);
            bannerView.setBackground(bg_banner);
            // Ids 1 and 2 are what the scroll view's BELOW and ABOVE rules point to; changing
            // either id means changing those rules too.
            bannerView.setId(1);
            rootView.addView(bannerView);

            view_bottom = new ImageView(context);
            RelativeLayout.LayoutParams params_view_bottom = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 90));
            // Anchors the strip to the parent's bottom edge.
            params_view_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            view_bottom.setLayoutParams(params_view_bottom);
            Drawable bg_view_bottom = Drawable.createFromStream(getAssets().open(path + "bottom.png"), null);
            view_bottom.setBackground(bg_view_bottom);
            view_bottom.setId(2);
            rootView.addView(view_bottom);

            scroll_view = new ScrollView(context);
            RelativeLayout.LayoutParams params_scroll_view = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Placed below the banner (id 1) and above the bottom strip (id 2), the scroll view
            // fills exactly the gap between them despite its MATCH_PARENT height, so the buttons
            // scroll when that gap is too short for all three.
            params_scroll_view.addRule(RelativeLayout.BELOW, 1);
            params_scroll_view.addRule(RelativeLayout.ABOVE, 2);
            scroll_view.setLayoutParams(params_scroll_view);
            scroll_view.setVerticalScrollBarEnabled(false);
            scroll_view.setHorizontalScrollBarEnabled(false);
            rootView.addView(scroll_view);

            ln_button = new LinearLayout(context);
            RelativeLayout.LayoutParams params_ln_button = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ln_button.setLayoutParams(params_ln_button);
            // Vertical so the three buttons stack one under another inside the scroll view, which
            // takes a single direct child.
            ln_button.setOrientation(LinearLayout.VERTICAL);
            scroll_view.addView(ln_button);

            btn_1 = new Button(context);
            LinearLayout.LayoutParams params_btn_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 65));
            // LinearLayout margins add up rather than overlap, so this 12 dp bottom margin plus
            // btn_2's 12 dp top margin leaves a 24 dp gap; the first button gets 18 dp above it.
            params_btn_1.setMargins(0, size(context, 18), 0, size(context, 12));
            btn_1.setLayoutParams(params_btn_1);
            Drawable bg_btn_1 = Drawable.createFromStream(getAssets().open(path + "btn_1.png"), null);
            btn_1.setBackground(bg_btn_1);
            // Listeners only forward to clickButton1, clickButton2 and clickButton3, so both
            // layout builders share one product id per button and a price change is made once.
            btn_1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clickButton1();
                }
            });
            ln_button.addView(btn_1);

            btn_2 = new Button(context);
            LinearLayout.LayoutParams params_btn_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 65));
            params_btn_2.setMargins(0, size(context, 12), 0, size(context, 12));
            btn_2.setLayoutParams(params_btn_2);
            Drawable bg_btn_2 = Drawable.createFromStream(getAssets().open(path + "btn_2.png"), null);
            btn_2.setBackground(bg_btn_2);
            btn_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clickButton2();
                }
            });
            ln_button.addView(btn_2);

            btn_3 = new Button(context);
            LinearLayout.LayoutParams params_btn_3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 65));
            params_btn_3.setMargins(0, size(context, 12), 0, size(context, 12));
            btn_3.setLayoutParams(params_btn_3);
            Drawable bg_btn_3 = Drawable.createFromStream(getAssets().open(path + "btn_3.png"), null);
            btn_3.setBackground(bg_btn_3);
            btn_3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clickButton3();
                }
            });
            ln_button.addView(btn_3);

            btn_close = new ImageView(context);
            // Width and height both go through size, so the close image stays square at any
            // density: 25 dp at 420 dpi gives 420 * 25 / 160 = 65 px each way, with the .625
            // dropped by integer division.
            RelativeLayout.LayoutParams params_btn_close = new RelativeLayout.LayoutParams(size(context, 25), size(context, 25));
            // The margins place the 25 dp image 10 dp in from the left and top edges.
            params_btn_close.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params_btn_close.setMargins(size(context, 10), size(context, 10), 0, 0);
            params_btn_close.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            btn_close.setLayoutParams(params_btn_close);

            Drawable bg_btn_close = Drawable.createFromStream(getAssets().open(path + "close.png"), null);
            btn_close.setBackground(bg_btn_close);
            btn_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    closeClick();
                }
            });
            rootView.addView(btn_close);

            // The finished tree is set as content only here, so nothing from this builder shows
            // until every view above has been created and added.
            setContentView(rootView);
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the same view tree as initView1x, scaled up for screens taller than 2000 px: a 345 dp
     * banner, a 110 dp bottom strip, 80 dp buttons with 25 and 15 dp margins, and a 30 dp close
     * image. The ids, rules and listeners match, so a structural change must be made in both
     * builders.
     */
    private void initView2x(Context context) {
        try {
            rootView = new RelativeLayout(context);
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            rootView.setLayoutParams(paramsRoot);

            bannerView = new ImageView(context);
            RelativeLayout.LayoutParams params_banner = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 345));
            bannerView.setLayoutParams(params_banner);
            Drawable bg_banner = Drawable.createFromStream(getAssets().open(path + "banner.png"), null);
            bannerView.setBackground(bg_banner);
            bannerView.setId(1);
            rootView.addView(bannerView);

            view_bottom = new ImageView(context);
            RelativeLayout.LayoutParams params_view_bottom = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 110));
            params_view_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            view_bottom.setLayoutParams(params_view_bottom);
            Drawable bg_view_bottom = Drawable.createFromStream(getAssets().open(path + "bottom.png"), null);
            view_bottom.setBackground(bg_view_bottom);
            view_bottom.setId(2); // needed for below ref
            rootView.addView(view_bottom);


            scroll_view = new ScrollView(context);
            RelativeLayout.LayoutParams params_scroll_view = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params_scroll_view.addRule(RelativeLayout.BELOW, 1);
            params_scroll_view.addRule(RelativeLayout.ABOVE, 2);
            scroll_view.setLayoutParams(params_scroll_view);
            scroll_view.setVerticalScrollBarEnabled(false);
            scroll_view.setHorizontalScrollBarEnabled(false);
            rootView.addView(scroll_view);

            ln_button = new LinearLayout(context);
            RelativeLayout.LayoutParams params_ln_button = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ln_button.setLayoutParams(params_ln_button);
            ln_button.setOrientation(LinearLayout.VERTICAL);
            scroll_view.addView(ln_button);

            btn_1 = new Button(context);
            LinearLayout.LayoutParams params_btn_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 80));
            params_btn_1.setMargins(0, size(context, 25), 0, size(context, 15));
            btn_1.setLayoutParams(params_btn_1);

            Drawable bg_btn_1 = Drawable.createFromStream(getAssets().open(path + "btn_1.png"), null);
            btn_1.setBackground(bg_btn_1);
            btn_1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clickButton1();
                }
            });
            ln_button.addView(btn_1);

            btn_2 = new Button(context);
            LinearLayout.LayoutParams params_btn_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 80));
            // With 15 dp on each side, neighbouring buttons in this layout sit 30 dp apart.
            params_btn_2.setMargins(0, size(context, 15), 0, size(context, 15));
            btn_2.setLayoutParams(params_btn_2);
            Drawable bg_btn_2 = Drawable.createFromStream(getAssets().open(path + "btn_2.png"), null);
            btn_2.setBackground(bg_btn_2);
            btn_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clickButton2();
                }
            });
            ln_button.addView(btn_2);

            btn_3 = new Button(context);
            LinearLayout.LayoutParams params_btn_3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 80));
            params_btn_3.setMargins(0, size(context, 15), 0, size(context, 15));
            btn_3.setLayoutParams(params_btn_3);
            Drawable bg_btn_3 = Drawable.createFromStream(getAssets().open(path + "btn_3.png"), null);
            btn_3.setBackground(bg_btn_3);
            btn_3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clickButton3();
                }
            });
            ln_button.addView(btn_3);

            btn_close = new ImageView(context);
            RelativeLayout.LayoutParams params_btn_close = new RelativeLayout.LayoutParams(size(context, 30), size(context, 30));
            params_btn_close.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params_btn_close.setMargins(size(context, 10), size(context, 10), 0, 0);
            params_btn_close.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            btn_close.setLayoutParams(params_btn_close);

            Drawable bg_btn_close = Drawable.createFromStream(getAssets().open(path + "close.png"), null);
            btn_close.setBackground(bg_btn_close);
            btn_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    closeClick();
                }
            });
            rootView.addView(btn_close);
            setContentView(rootView);
        } catch (Exception ex) {
        }
    }

    /**
     * Converts dp to pixels as densityDpi * value / DENSITY_DEFAULT (160), multiplying first so
     * integer division truncates only once; at 160 dpi values pass through unchanged, and at 320
     * dpi 65 becomes 130. If reading the display metrics throws, the dp value itself is returned
     * as the pixel count. Utils.convertDpToPixel uses the same formula.
     */
    public int size(Context c, int value) {
        try {
            Resources r = c.getResources();
            DisplayMetrics metrics = r.getDisplayMetrics();
            return metrics.densityDpi * value / DisplayMetrics.DENSITY_DEFAULT;
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }
}
