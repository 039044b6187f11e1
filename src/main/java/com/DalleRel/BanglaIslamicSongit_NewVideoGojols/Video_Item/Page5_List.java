/*
 * Shows the entries stored under the Firebase node IH_Gojol_List_5 as a one-column list. While an
 * interstitial ad loads, a blocking progress dialog covers the list. onCreate sets up both ads,
 * the dialog and the database reference. Each onStart then binds a fresh FirebaseRecyclerAdapter
 * that turns every child into a Movies object and fills a BlogViewHolder with it, and onStop
 * releases that adapter. Tapping a row's image, title or link text opens Ptrotrait_Player with
 * that row's link as the "desc" extra. The options menu holds rate, share, update, more and exit
 * actions.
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

public class Page5_List extends AppCompatActivity {
    /**
     * Created in onCreate and dismissed by the ad callbacks or by onDestroy; both ad callbacks
     * read it, so it has to be assigned before the listener can fire.
     */
    ProgressDialog progDailog;

    RecyclerView mImageList;
    InterstitialAd mInterstitialAd;
    /**
     * Database child holding this page's entries. It is assigned in onCreate and read by the
     * adapter built in each onStart, which the lifecycle always runs later.
     */
    private DatabaseReference mdatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_page_view);
        progDailog = new ProgressDialog(this);

        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        // A single request object is built here and reused for both the banner and the
        // interstitial load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstial_Code));
        mInterstitialAd.loadAd(adRequest);
        // The dialog cannot be cancelled, and only the ad listener below or onDestroy closes it.
        // The screen stays covered until the interstitial either loads and shows, or fails.
        progDailog.setMessage("Wait a few seconds...");
        progDailog.setCancelable(false);
        progDailog.show();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // isLoaded is checked again before show is called. The dialog is dismissed only
                // after show, so on the success path the ad is already opening when the dialog
                // goes away.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    progDailog.dismiss();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // On a failed load no ad appears, so this dismiss is what frees the list on that
                // path. The error code itself is not used.
                progDailog.dismiss();
            }
        });

        // This node name is the only thing that sets this page apart from the other page classes;
        // each reads its own numbered list.
        mdatabase = FirebaseDatabase.getInstance().getReference().child("IH_Gojol_List_5");

        mImageList = (RecyclerView) findViewById(R.id.movielist);
        // With a span count of 1 the grid lays the rows out as a plain single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mImageList.setLayoutManager(layoutManager);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The adapter maps each child of mdatabase to a Movies object and inflates
        // R.layout.video_show for each row. It creates BlogViewHolder through that class's View
        // constructor, which is why the holder is a public static nested class.
        FirebaseRecyclerAdapter<Movies, BlogViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Movies, BlogViewHolder>(

                Movies.class,
                R.layout.video_show,
                BlogViewHolder.class,
                mdatabase
        ) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, Movies model, int position) {

                // The call order matters. setHead and setDesc look up posthead and postdesc, and
                // setImage then attaches click listeners to them, so calling setImage first would
                // hit null fields. The row's link, not a description, goes into the desc view and
                // later into the player's extra.
                viewHolder.setHead(model.getMovie_Name());
                viewHolder.setDesc(model.getMovie_Link());
                // The application context is passed here, which is why each click listener must
                // add FLAG_ACTIVITY_NEW_TASK before starting the player.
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
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity
        // when it closes before either ad callback has run.
        progDailog.dismiss();
        super.onDestroy();
    }

    /**
     * Wraps one row view. The child views are looked up again on every bind instead of being
     * cached in the constructor.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        View mview;
        private ImageView postimage;
        TextView postdesc, posthead;
        /**
         * Holds the text last written to desc_text. The listeners read this field at tap time, not
         * when they are attached, so a recycled holder sends the link of the row it currently
         * shows.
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
            // Reading the text back from the TextView keeps des equal to what the row displays.
            des = postdesc.getText().toString();
        }

        public void setImage(final Context ctx, String image) {
            postimage = (ImageView) mview.findViewById(R.id.news_image);
            // Picasso shows the loading drawable while fetching and falls back to the button
            // drawable if the image cannot be loaded.
            Picasso.with(ctx).load(image)

                    .placeholder(R.drawable.loading)
                    .error(R.drawable.button)

                    .into(postimage);


            // The image, title and link listeners all do the same thing and differ only in their
            // toast text: each opens Ptrotrait_Player with des under the key "desc".
            postimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast
                            .makeText(mview.getContext(), " Pleas wait..  ", Toast.LENGTH_LONG)
                            .show();
                    Intent intent = new Intent(mview.getContext(), Ptrotrait_Player.class);
                    // This flag is needed because ctx is the application context rather than an
                    // activity, and an activity started from a non-activity context must start in
                    // a new task.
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
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each branch falls through to the final return true, so the system treats every selection
        // as handled here.
        switch (item.getItemId()) {
            default:
                super.onOptionsItemSelected(item);
                // unknown items continue into the rate action
            case R.id.rate_app:


                Toast
                        .makeText(getApplicationContext(), "Rate This App", Toast.LENGTH_SHORT)
                        .show();
                super.onOptionsItemSelected(item);
                // Opens this app's store listing in whichever app handles a view intent;
                // check_update opens the same address.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;
            case R.id.share_app:
                //share button
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The plain-text share goes through a chooser, so the user picks the target app
                // every time.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Enjoy This Apps https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols");
                startActivity(Intent.createChooser(shareIntent, "Share This App Using"));
                break;
            case R.id.check_update:
                Toast.makeText(getApplicationContext(), "Update This App", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;
            case R.id.exit:
                // finish closes this screen, and System.exit then ends the whole process.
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
