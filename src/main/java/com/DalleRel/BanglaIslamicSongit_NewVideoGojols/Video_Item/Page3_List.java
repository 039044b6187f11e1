/*
 * Lists the video entries stored under the Realtime Database node "IH_Gojol_List_3" in a single
 * column, alongside a banner ad and an interstitial ad. onCreate loads both ads, shows a wait
 * dialog, and prepares the database reference and the RecyclerView. onStart connects a
 * FirebaseRecyclerAdapter whose populateViewHolder fills BlogViewHolder rows from Movies objects.
 * Each row's image, title and link text open Ptrotrait_Player with the link text as the "desc"
 * extra. Menu items share the app, open store pages or exit.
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

public class Page3_List extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    private DatabaseReference mdatabase;
    RecyclerView mImageList;
    /**
     * The interstitial's callbacks or onDestroy dismiss this dialog.
     */
    ProgressDialog progDailog;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_page_view);

        progDailog = new ProgressDialog(this);
        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstial_Code));
        mInterstitialAd.loadAd(adRequest);
        progDailog.setMessage("Wait a few seconds...");
        // Because the dialog is not cancelable, the back key leaves it up until the ad listener
        // closes it.
        progDailog.setCancelable(false);
        progDailog.show();
        // Setting the listener after loadAd still works, because the load result arrives later on
        // the main thread, after onCreate has returned. show() runs only when isLoaded confirms a
        // ready ad.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if(mInterstitialAd.isLoaded()){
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

        mdatabase = FirebaseDatabase.getInstance().getReference().child("IH_Gojol_List_3");
        mImageList = (RecyclerView) findViewById(R.id.movielist);
        // A span count of 1 lays the grid out as a plain vertical list.
        GridLayoutManager layoutManager=new GridLayoutManager(this,1);
        mImageList.setLayoutManager(layoutManager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Built again on each onStart. The adapter keeps the list in step with the children of
        // mdatabase, inflating R.layout.video_show for every entry.
        FirebaseRecyclerAdapter<Movies, BlogViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Movies, BlogViewHolder>(
                Movies.class,
                R.layout.video_show,
                BlogViewHolder.class,
                mdatabase
        ) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, Movies model, int position) {

                // setImage must come last. It adds click listeners to posthead and postdesc, which
                // setHead and setDesc find and store, so those fields would be null on a new
                // holder otherwise.
                viewHolder.setHead(model.getMovie_Name());
                viewHolder.setDesc(model.getMovie_Link());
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
        progDailog.dismiss();
        super.onDestroy();
    }

    /**
     * The adapter gets only this class, so it must stay public and static with a constructor that
     * takes one View.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        View mview;
        TextView postdesc;
        TextView posthead;
        /**
         * Link text of the current row. Click listeners read it at tap time, so a recycled holder
         * sends the link of the row it now shows.
         */
        String des;
        private ImageView postimage;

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
            // A null link is read back as an empty string, because TextView keeps null as empty
            // text.
            des= postdesc.getText().toString();


        }

        public void setImage(final Context ctx, String image) {

            postimage = (ImageView) mview.findViewById(R.id.news_image);
            Picasso.with(ctx).load(image).placeholder(R.drawable.loading).error(R.drawable.button).into(postimage);
            // The listeners are replaced on each bind, so a recycled row never keeps the previous
            // row's handler. All three start the player the same way.
            postimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mview.getContext()," Pleas wait..  ",Toast.LENGTH_LONG).show();
                    Intent intent=new Intent(mview.getContext(),Ptrotrait_Player.class);
                    // The application context is used here, and launching an activity from outside
                    // an activity needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra("desc",des);

                    ctx.startActivity(intent);


                }
            });
            posthead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(mview.getContext()," Please Wait...  ",Toast.LENGTH_LONG).show();
                    Intent intent=new Intent(mview.getContext(),Ptrotrait_Player.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("desc",des);
                    ctx.startActivity(intent);


                }

            });
            postdesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mview.getContext()," Please wait  ",Toast.LENGTH_LONG).show();
                    Intent intent=new Intent(mview.getContext(),Ptrotrait_Player.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("desc",des);
                    ctx.startActivity(intent);

                }
            });
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.share_app: {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBodyText = "Enjoy This Apps "+"https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(shareIntent, "Share This App Using"));
                break;
            }
            case R.id.check_update:
                Toast.makeText(getApplicationContext(), "Update This App", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;
            default:
                super.onOptionsItemSelected(item);
                // no break: unhandled items also open the rating page
            case R.id.rate_app:
                Toast.makeText(getApplicationContext(), "Rate This App", Toast.LENGTH_SHORT).show();
                // Whatever the superclass returns, this case goes on to open the store page.
                super.onOptionsItemSelected(item);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;
            case R.id.more:
                Toast.makeText(getApplicationContext(), "More  Apps Loading.... ", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                break;
            case R.id.exit: {
                // After finish, System.exit(0) stops the process, so the break after it never
                // runs.
                finish();
                System.exit(0);
                break;
            }
        }

        // The method reports every item as handled, even ones it does not recognise.
        return true;
    }

}
