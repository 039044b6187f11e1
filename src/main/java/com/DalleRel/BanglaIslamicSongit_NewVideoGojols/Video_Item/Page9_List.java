/*
 * Shows a single-column list of video entries from the "IH_Gojol_List_9" node of Firebase Realtime
 * Database, with a banner ad and an interstitial ad requested on entry. onCreate starts the ad
 * loads and shows a non-cancellable progress dialog that the interstitial listener closes. It also
 * binds the database reference and layout manager. onStart then connects a FirebaseRecyclerAdapter
 * that binds each Movies child to a BlogViewHolder row. A tap on a row's image, title or link text
 * starts Ptrotrait_Player with the row's link text. The options menu opens store pages, shares a
 * link or ends the process.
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

public class Page9_List extends AppCompatActivity {

    /**
     * Assigned in onCreate and used in onStart, so it depends on onCreate having run first, which
     * the activity lifecycle ensures.
     */
    private DatabaseReference mdatabase;
    RecyclerView mImageList;

    InterstitialAd mInterstitialAd;
    ProgressDialog progDailog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_page_view);
        // Built before the ad listener is registered, since both listener callbacks dismiss it.
        progDailog = new ProgressDialog(this);

/////////////////////////AdMob coding///////////////////////////

        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        // The same request serves the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstial_Code));
        mInterstitialAd.loadAd(adRequest);

        // setCancelable(false) keeps it up until onAdLoaded or onAdFailedToLoad below dismisses
        // it.
        progDailog.setMessage("Wait a few seconds...");
        progDailog.setCancelable(false);
        progDailog.show();

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The dialog closes only in this branch, on load failure or in onDestroy, so the
                // interstitial covers the list right after the screen opens.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    progDailog.dismiss();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                progDailog.dismiss();
            }
        });


        // This child name decides which list appears; each of its children becomes one Movies row.
        mdatabase = FirebaseDatabase.getInstance().getReference().child("IH_Gojol_List_9");

        mImageList = (RecyclerView) findViewById(R.id.movielist);

        // Span count 1 gives one column, one entry per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,1);
        mImageList.setLayoutManager(layoutManager);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so each return to the screen builds a fresh adapter and replaces
        // the previous one.
        FirebaseRecyclerAdapter<Movies,BlogViewHolder> firebaseRecyclerAdapter =
                new FirebaseRecyclerAdapter<Movies, BlogViewHolder>(Movies.class,R.layout.video_show,BlogViewHolder.class,mdatabase) {
                    @Override
                    protected void populateViewHolder(BlogViewHolder viewHolder, Movies model, int position) {
                        viewHolder.setHead(model.getMovie_Name());
                        viewHolder.setDesc(model.getMovie_Link());
                        viewHolder.setImage(getApplicationContext(),model.getImg_Link());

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
        progDailog.dismiss();
        super.onDestroy();
    }


    /**
     * Passed to the adapter as a class, so it needs a public constructor taking the row View.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder{

        View mview;
        TextView posthead,postdesc;
        /**
         * Updated by each setDesc call and read only when a view is tapped, so a reused holder
         * sends the link of its current row.
         */
        String des;
        private ImageView postimage;
        public BlogViewHolder(View itemView) {
            super(itemView);
            mview = itemView;
        }

        public void setHead(String title){
            posthead = (TextView)mview.findViewById(R.id.Head_text);
            posthead.setText(title);
        }
        public void setDesc(String Body){
            postdesc = (TextView)mview.findViewById(R.id.desc_text);
            postdesc.setText(Body);
            // Read back from the TextView so the extra matches the shown text.
            des = postdesc.getText().toString();
        }
        public void setImage(final Context ctx, String image){
            postimage = (ImageView)mview.findViewById(R.id.news_image);
            // Loads the image from the URL in the background, with the loading drawable shown
            // until it arrives and the button drawable if it fails.
            Picasso.with(ctx).load(image).placeholder(R.drawable.loading).error(R.drawable.button).into(postimage);

            // Each bind sets new listeners on all three views, replacing those left from the
            // holder's earlier row.
            postimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mview.getContext()," Pleas wait..  ",Toast.LENGTH_LONG
                    ).show();
                    Intent intent = new Intent(mview.getContext(),Ptrotrait_Player.class);
                    // ctx is the application context, and starting an activity from a non-Activity
                    // context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The player reads the link text from the "desc" extra.
                    intent.putExtra("desc",des);
                    ctx.startActivity(intent);
                }
            });


            posthead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mview.getContext()," Please Wait...  ",Toast.LENGTH_LONG
                    ).show();
                    Intent intent = new Intent(mview.getContext(),Ptrotrait_Player.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("desc",des);
                    ctx.startActivity(intent);
                }
            });

            postdesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mview.getContext()," Please wait  ",Toast.LENGTH_LONG
                    ).show();
                    Intent intent = new Intent(mview.getContext(),Ptrotrait_Player.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("desc",des);
                    ctx.startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        // Returning true makes the inflated menu_main items appear.
        getMenuInflater().inflate(R.menu.menu_main, paramMenu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {

        switch (paramMenuItem.getItemId()){
            case R.id.check_update:
                Toast.makeText(getApplicationContext(),"Update This App",Toast.LENGTH_SHORT).show();
                // Opens this app's store listing through ACTION_VIEW, handled by a store app or
                // browser.
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;

            case R.id.exit:
                // finish ends this activity and System.exit then stops the whole process.
                finish();
                System.exit(0);
                break;

            case R.id.more:
                Toast.makeText(getApplicationContext(),"More  Apps Loading.... ",Toast.LENGTH_SHORT).show();
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                break;

            default:
                super.onOptionsItemSelected(paramMenuItem);
                // falls through to rate_app

            case R.id.rate_app:
                Toast.makeText(this.getApplicationContext(), "Rate This App", Toast.LENGTH_SHORT).show();
                super.onOptionsItemSelected(paramMenuItem);
                this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;

            case R.id.share_app:
                // Sends plain text through a chooser so the user picks where to share.
                Intent localIntent = new Intent("android.intent.action.SEND");
                localIntent.setType("text/plain");
                localIntent.putExtra("android.intent.extra.TEXT", "Enjoy This Apps https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols");
                this.startActivity(Intent.createChooser(localIntent, "Share This App Using"));
                break;
        }


        // Always true, so every selection is treated as handled here even after super has been
        // called.
        return true;
    }
}
