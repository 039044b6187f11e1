/*
 * Presents the children of the Firebase node IH_Gojol_List_7 as a one-column list, with a progress
 * dialog in front until an interstitial ad has loaded or failed. onCreate wires up the ads, the
 * dialog and the database reference. onStart attaches a newly built FirebaseRecyclerAdapter that
 * maps each child to a Movies object and fills a BlogViewHolder with it, and onStop releases it.
 * Tapping a row's image, title or link text opens Ptrotrait_Player with that row's link under
 * "desc". The options menu offers rate, share, update, more and exit.
 */
package com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Movies;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.R;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Player.Ptrotrait_Player;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

public class Page7_List extends AppCompatActivity {
    /**
     * Opened in onCreate; the ad listener and onDestroy are the only places that close it.
     */
    ProgressDialog progDailog;

    RecyclerView mImageList;
    InterstitialAd mInterstitialAd;
    /**
     * This page's database node. onCreate sets it, and the adapter built in each later onStart
     * reads it.
     */
    private DatabaseReference mdatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_page_view);
        progDailog = new ProgressDialog(this);

        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        // This request is built once and reused for the interstitial load as well as the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstial_Code));
        mInterstitialAd.loadAd(adRequest);
        // The dialog is not cancellable and closes only from the ad listener below or onDestroy.
        progDailog.setMessage("Wait a few seconds...");
        progDailog.setCancelable(false);
        progDailog.show();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // isLoaded is rechecked before show, and the dialog is dismissed only after show
                // has been called.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    progDailog.dismiss();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // No ad is shown on failure, so this dismiss uncovers the list directly; the error
                // code is not used.
                progDailog.dismiss();
            }
        });

        // Only this child name differs from the other page classes, which select their own
        // numbered lists.
        mdatabase = FirebaseDatabase.getInstance().getReference().child("IH_Gojol_List_7");

        mImageList = (RecyclerView) findViewById(R.id.movielist);
        // One span per row makes the grid a simple vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mImageList.setLayoutManager(layoutManager);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Built anew on each start because onStop releases the previous adapter.
        // FirebaseRecyclerAdapter instantiates BlogViewHolder from its class and View constructor,
        // so the nested class must stay public and static.
        FirebaseRecyclerAdapter<Movies, BlogViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Movies, BlogViewHolder>(

                Movies.class,
                R.layout.video_show,
                BlogViewHolder.class,
                mdatabase
        ) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, Movies model, int position) {

                // Keep this order: setImage attaches listeners to posthead and postdesc, which are
                // assigned only by setHead and setDesc. The link goes into the desc view and from
                // there to the player.
                viewHolder.setHead(model.getMovie_Name());
                viewHolder.setDesc(model.getMovie_Link());
                // Because the application context is passed, the listeners must start the player
                // with FLAG_ACTIVITY_NEW_TASK.
                viewHolder.setImage(getApplicationContext(), model.getImg_Link());
            }
        };
        mImageList.setAdapter(firebaseRecyclerAdapter);
    }

    /** The next onStart attaches a new adapter, so this one stops listening to the database. */
    @Override
    protected void onStop() {
        super.onStop();
        ((FirebaseRecyclerAdapter<?, ?>) mImageList.getAdapter()).cleanup();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy ensures the dialog window does not remain attached
        // when the activity ends before any ad callback.
        progDailog.dismiss();
        super.onDestroy();
    }
    /**
     * Wraps one row view. Its children are looked up again on each bind call.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        View mview;
        private ImageView postimage;
        TextView postdesc, posthead;
        /**
         * Link text most recently shown in desc_text. It is read when a tap happens, so a recycled
         * holder always sends the row it currently displays.
         */
        String des;

        public BlogViewHolder(View itemView) {
            super(itemView);
            mview = itemView;

        }

        public void setHead(String title) {
            posthead = (TextView) mview.findViewById(R.id.Head_text);
            posthead.setText(title);

        }

        public void setDesc(String Body) {

            postdesc = (TextView) mview.findViewById(R.id.desc_text);
            postdesc.setText(Body);
            // Taken from the TextView after setText, so des and the displayed text stay equal.
            des = postdesc.getText().toString();
        }

        public void setImage(final Context ctx, String image) {
            postimage = (ImageView) mview.findViewById(R.id.news_image);
            // The loading drawable is shown during the fetch and the button drawable on failure.
            Picasso.with(ctx).load(image)

                    .placeholder(R.drawable.loading)
                    .error(R.drawable.button)

                    .into(postimage);


            // The image, title and link listeners behave identically except for their toast text,
            // each launching Ptrotrait_Player with des as "desc".
            postimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast
                            .makeText(mview.getContext(), " Pleas wait..  ", Toast.LENGTH_LONG)
                            .show();
                    Intent intent = new Intent(mview.getContext(), Ptrotrait_Player.class);
                    // The flag is needed because ctx is the application context, from which an
                    // activity can only be started in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("desc", des);
                    ctx.startActivity(intent);

                }
            });
            posthead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast
                            .makeText(mview.getContext(), " Please Wait...  ", Toast.LENGTH_LONG)
                            .show();
                    Intent intent = new Intent(mview.getContext(), Ptrotrait_Player.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("desc", des);
                    ctx.startActivity(intent);

                }
            });

            postdesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast
                            .makeText(mview.getContext(), " Please wait  ", Toast.LENGTH_LONG)
                            .show();
                    Intent intent = new Intent(mview.getContext(), Ptrotrait_Player.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra("desc", des);
                    ctx.startActivity(intent);

                }
            });
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // true tells the system to display the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every case ends at return true, so each item is reported as handled.
        switch (item.getItemId()) {
            default:
                super.onOptionsItemSelected(item);
                // unknown items continue into the rate action
            case R.id.rate_app:


                Toast
                        .makeText(getApplicationContext(), "Rate This App", Toast.LENGTH_SHORT)
                        .show();
                super.onOptionsItemSelected(item);
                // Opens the app's store listing; check_update opens the same address.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;
            case R.id.share_app:
                //share button
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The share text includes the store address and is sent through a chooser.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Enjoy This Apps https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols");
                startActivity(Intent.createChooser(shareIntent, "Share This App Using"));
                break;
            case R.id.check_update:
                Toast.makeText(getApplicationContext(), "Update This App", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;
            case R.id.exit:
                // finish closes this screen, and System.exit then stops the process.
                finish();
                System.exit(0);
                break;
            case R.id.more:
                Toast.makeText(getApplicationContext(), "More  Apps Loading.... ", Toast.LENGTH_SHORT).show();
                // Opens the developer's page on the store.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Studio")));
                break;
        }
        return true;
    }
}
