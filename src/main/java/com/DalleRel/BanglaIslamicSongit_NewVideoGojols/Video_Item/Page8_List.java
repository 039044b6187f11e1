/*
 * Shows a single-column list of video entries read from the "IH_Gojol_List_8" node of Firebase
 * Realtime Database, with a banner ad and an interstitial ad requested on entry. onCreate starts
 * both ad loads and shows a blocking progress dialog, which the interstitial listener closes. It
 * then binds the database reference and layout manager. onStart attaches a FirebaseRecyclerAdapter
 * that turns each Movies child into a BlogViewHolder row. Tapping a row's image, title or link
 * text opens Ptrotrait_Player with that row's link text. The options menu opens store pages,
 * shares a link or ends the process.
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

public class Page8_List extends AppCompatActivity {

    /**
     * Set in onCreate and read in onStart when the adapter is built, so the lifecycle order
     * onCreate then onStart is what keeps it non-null there.
     */
    private DatabaseReference mdatabase;
    RecyclerView mImageList;

    InterstitialAd mInterstitialAd;
    ProgressDialog progDailog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_page_view);

        // Created before the ad code because the interstitial listener callbacks below dismiss it.
        progDailog = new ProgressDialog(this);

/////////////////////////AdMob coding///////////////////////////

        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        // One request object is reused for both the banner and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstial_Code));
        mInterstitialAd.loadAd(adRequest);

        // Not cancellable, so back cannot close it; it stays up until onAdLoaded shows the ad or
        // onAdFailedToLoad runs.
        progDailog.setMessage("Wait a few seconds...");
        progDailog.setCancelable(false);
        progDailog.show();

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The dialog is dismissed only inside this check, in onAdFailedToLoad or in
                // onDestroy, so the ad appears over the list as soon as it is ready.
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


        // The child name selects which list this screen shows; every child under it is read as one
        // Movies row.
        mdatabase = FirebaseDatabase.getInstance().getReference().child("IH_Gojol_List_8");

        mImageList = (RecyclerView) findViewById(R.id.movielist);

        // A span count of 1 makes the grid a single column, one entry per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,1);
        mImageList.setLayoutManager(layoutManager);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new adapter is built each time the activity becomes visible and replaces the one
        // already on the RecyclerView.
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
     * The adapter is given BlogViewHolder.class rather than an instance, so this class needs a
     * public constructor that takes the row View.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder{

        View mview;
        TextView posthead,postdesc;
        /**
         * Holds the link text from the latest setDesc call; the click listeners read it at tap
         * time, so a recycled holder sends the row it currently shows.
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
            // Taken from the TextView after setting it, so the player receives exactly the
            // displayed text.
            des = postdesc.getText().toString();
        }
        public void setImage(final Context ctx, String image){
            postimage = (ImageView)mview.findViewById(R.id.news_image);
            // Picasso loads the image in the background into postimage, showing the loading
            // drawable meanwhile and the button drawable if the load fails.
            Picasso.with(ctx).load(image).placeholder(R.drawable.loading).error(R.drawable.button).into(postimage);

            // All three listeners are reassigned on every bind, replacing those from whichever row
            // this holder showed before.
            postimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mview.getContext()," Pleas wait..  ",Toast.LENGTH_LONG
                    ).show();
                    Intent intent = new Intent(mview.getContext(),Ptrotrait_Player.class);
                    // ctx is the application context passed from onStart, and starting an activity
                    // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Ptrotrait_Player receives the link text under the key "desc".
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
                // ACTION_VIEW on this app's store listing lets a store app or browser handle it.
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;

            case R.id.exit:
                // finish closes this screen and System.exit then ends the whole process, including
                // activities underneath.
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
                // Shares plain text through a chooser so the user picks the target app.
                Intent localIntent = new Intent("android.intent.action.SEND");
                localIntent.setType("text/plain");
                localIntent.putExtra("android.intent.extra.TEXT", "Enjoy This Apps https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols");
                this.startActivity(Intent.createChooser(localIntent, "Share This App Using"));
                break;
        }


        // Returns true for every item, including those also passed to super, so the selection is
        // always reported as handled.
        return true;
    }

}
