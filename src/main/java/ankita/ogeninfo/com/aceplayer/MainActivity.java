/*
 * Shows the folders that hold device videos as one-column rows and keeps a local database in step
 * with the media store. getVideoList runs once, in onCreate: it adds new folder and video rows,
 * sets each folder's flag from checkNewVideo, and drops rows whose files are gone. items1 is the
 * list given to adapter1. Every refresh clears it, refills it from mdb.getFileData() and notifies
 * adapter1. A long press enters select mode, where taps toggle check marks and the delete icon in
 * topbar removes checked folders. Back or a pause leaves that mode.
 */
package ankita.ogeninfo.com.aceplayer;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import ankita.ogeninfo.com.aceplayer.Adapters.AdapterForVideo;
import ankita.ogeninfo.com.aceplayer.DataBase.MyDatabase;
import ankita.ogeninfo.com.aceplayer.DataModel.DataVideo;
import ankita.ogeninfo.com.aceplayer.DataModel.VideoModel;
import ankita.ogeninfo.com.aceplayer.Interfaces.AdapterListenerForVideo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements AdapterListenerForVideo {

    RecyclerView recyclerView;
    RecyclerView.Adapter adapter,adapter1;
    /**
     * Changed in place and never reassigned, since it is the list passed to adapter1 at creation.
     */
    List<DataVideo> items1 = new ArrayList<>();
    /**
     * True after a long press. While true, a tap toggles a row's check mark instead of opening the
     * folder.
     */
    boolean selectMode=false;

    /**
     * Bar holding delete_item. It is shown on entering select mode and hidden whenever the list is
     * rebuilt on back, restart, pause or resume.
     */
    LinearLayout topbar;
    MyDatabase mdb;
    private Toolbar toolbar;
    InterstitialAd mInterstitialAd;
    ImageView refresh,delete_item;

    private boolean read;
    private boolean write;
    public static final int ITEMS_PER_AD = 8;


    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar=findViewById(R.id.mtool);
        setSupportActionBar(toolbar);

        delete_item = findViewById(R.id.delete_item);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Closing the banner's ad finishes this whole activity.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                MainActivity.this.finish();
            }
        });


        // setSupportActionBar above installed toolbar as the action bar, so requireNonNull passes
        // here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));
        // The arrow goes through onBackPressed, so in select mode it leaves select mode instead of
        // closing the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.onBackPressed();
            }
        });
        topbar=findViewById(R.id.topbar);


//=========MY LIST==========

        mdb=new MyDatabase(this);

        recyclerView=findViewById(R.id.mlist);
        // A grid with span 1 lays the rows out as a single column.
        RecyclerView.LayoutManager layoutManager=new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(layoutManager);


        adapter1 = new AdapterForVideo(items1,MainActivity.this,MainActivity.this);
        recyclerView.setAdapter(adapter1);


        // Runs before the first read of getFileData, so the list starts from folder rows already
        // synced with the media store.
        getVideoList();

        // onResume runs after onCreate and clears and refills items1, so this first fill is soon
        // replaced.
        mdb.open();
        items1.addAll(mdb.getFileData());
        mdb.close();

        adapter1.notifyDataSetChanged();


        // For each checked folder, this deletes its folder row, its video rows and their files on
        // disk. Other files stay, and the directory goes only when that leaves it empty. The list
        // is then reloaded from the database.
        delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdb.open();
                for(DataVideo video : items1) {
                    if (video.getChk()) {
                        Toast.makeText(getApplicationContext(),video.getFolderPath()+"",Toast.LENGTH_LONG).show();
                        // Video files are removed while their rows still exist, because those rows
                        // supply the paths and deleteVideoByFolderId below drops them.
                        for (VideoModel vmdl : mdb.getVideoData(video.getFid()))
                            deleteRecursive(new File(vmdl.getVideoPath()));
                        mdb.delete(video.getFid());
                        mdb.deleteVideoByFolderId(video.getFid());
                        new File(video.getFolderPath()).delete();
                    }
                }
                // selectMode and topbar are left as they were; only the rows are reloaded.
                items1.clear();
                items1.addAll(mdb.getFileData());
                adapter1.notifyDataSetChanged();

                mdb.close();
            }
        });

    }


    /**
     * Deletes a directory tree depth-first and reports success. A null or plain-file argument
     * returns false, and a missing path returns true. The first entry that fails to delete stops
     * the walk with false and leaves later entries in place. For a folder holding a.mp4 and
     * sub/b.mp4, both files and sub are removed before the final delete of the folder itself. If
     * list() returns null, no entries are visited and the result is that of deleting the directory
     * alone.
     */
    public static boolean removeDirectory(File directory) {

        if (directory == null)
            return false;
        if (!directory.exists())
            return true;
        if (!directory.isDirectory())
            return false;

        String[] list = directory.list();

        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                File entry = new File(directory, list[i]);

                if (entry.isDirectory()) {
                    if (!removeDirectory(entry))
                        return false;
                } else {
                    if (!entry.delete())
                        return false;
                }
            }
        }

        return directory.delete();
    }

    /**
     * Deletes a file, or a directory with its contents children first. For each path it then asks
     * the media scanner to rescan it, so the media store can drop its entry. The result of each
     * delete() is ignored, and a broadcast goes out for every path, deleted or not.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(fileOrDirectory);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }


    /**
     * Syncs the database with the media store, then sets each folder's flag from checkNewVideo and
     * removes rows for missing files. Folder rows are looked up by directory name plus absolute
     * path. A folder whose videos are all gone loses its row, but its directory stays on disk.
     */
    private void getVideoList() {
        Uri videoUri;
        // Column order matters: index 1, read below, is DATA, the file path.
        String[] proj = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA};

        videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr=getContentResolver();

        // With no selection or sort, every external video row is visited. A null cursor skips the
        // insert pass, but the flag and cleanup passes below still run.
        Cursor vc=cr.query(videoUri,proj,null,null,null);
        mdb.open();
        if(vc!=null)
        {
            // Per-call lists of the File objects already handled, so check_path_table and
            // check_video_table run once per path in a pass. File equality compares paths.
            ArrayList<File> folders = new ArrayList<>();
            ArrayList<File> videos = new ArrayList<>();

            while (vc.moveToNext()) {
                int fid;
                File vf=new File(vc.getString(1));
                // The video's parent directory is the folder this row is grouped under.
                File fl=new File(vf.getParent());
                if(!folders.contains(fl))
                {
                    // A result of 0 is taken as no stored row and leads to an insert. Any other
                    // value means the folder is already stored.
                    long val=mdb.check_path_table(fl.getName(),fl.getAbsolutePath());
                    if(val==0)
                    {
                        // The stored count is vc.getCount(), the row total of the whole query. For
                        // example, 40 videos spread over 3 folders stores "40" with each new
                        // folder.
                        long savedFid=mdb.save_file(fl.getName(),fl.getAbsolutePath(), vc.getCount()+"");
                        // The long row id is turned into an int through its string form. An id
                        // outside int range would throw NumberFormatException.
                        fid=Integer.parseInt(savedFid+"");
                    }
                    else
                    {
                        fid=mdb.getID(fl.getName(),fl.getAbsolutePath());
                    }
                    folders.add(fl);
                }
                else
                {
                    // A folder seen earlier in this pass is not checked again; only its id is
                    // fetched.
                    fid=mdb.getID(fl.getName(),fl.getAbsolutePath());
                }

                //================MAIN PATHS Finished Here=============

                if(!videos.contains(vf))
                {
                    // As with folders, 0 means no stored video row, and a new row is saved under
                    // the current fid with an empty last field.
                    long vid=mdb.check_video_table(vf.getName(),vf.getAbsolutePath());
                    if(vid==0) {
                        mdb.save_video(fid, vf.getName(), vf.getAbsolutePath(),"");
                    }
                    videos.add(vf);
                }
            }
            vc.close();
            folders.clear();
            videos.clear();
        }

        //================Check if there is any new item
        ArrayList<DataVideo> Folderlist = new ArrayList<>(mdb.getFileData());
        for(DataVideo video : Folderlist) {
            // A non-zero count sets the folder's flag to 0, and zero sets it to 1. For example,
            // cnt 3 gives updateItemFolder(fid, 0).
            long cnt=mdb.checkNewVideo(video.getFid());

            Log.d("Cnt",""+cnt);

            if(cnt!=0) {
                mdb.updateItemFolder(video.getFid(), 0);
            }
            else {
                mdb.updateItemFolder(video.getFid(), 1);
            }
        }

        //================Check if there is any deleted item
        for(DataVideo video : Folderlist)
        {
            // Counts videos whose files still exist. Rows for missing files are deleted as they
            // are found.
            int flag=0;
            ArrayList<VideoModel> videolist=mdb.getVideoData(video.getFid());
            for(VideoModel vmdl : videolist)
            {
                if(!new File(vmdl.getVideoPath()).exists())
                {
                    mdb.deleteVideo(vmdl.getVid());
                }
                else
                    flag++;
            }
            // No surviving videos removes the folder row. This includes a folder that had no video
            // rows at all.
            if(flag==0)
            {
                mdb.delete(video.getFid());
            }
        }

        Folderlist.clear();
        mdb.close();
    }

    @Override
    public void onBackPressed() {

        // In select mode, back only leaves that mode. It recomputes the flags as getVideoList does
        // and rebuilds items1 from the database, replacing the DataVideo copies that carry the
        // check marks. Otherwise the activity goes back as usual.
        if(selectMode==true) {
            selectMode=false;
            items1.clear();
            mdb.open();

            ArrayList<DataVideo> Folderlist = new ArrayList<>(mdb.getFileData());
            for(DataVideo video : Folderlist) {
                long cnt=mdb.checkNewVideo(video.getFid());

                Log.d("Cnt",""+cnt);

                if(cnt!=0) {
                    mdb.updateItemFolder(video.getFid(), 0);
                }
                else {
                    mdb.updateItemFolder(video.getFid(), 1);
                }
            }

            Folderlist.clear();
            items1.addAll(mdb.getFileData());
            mdb.close();
            adapter1.notifyDataSetChanged();
            topbar.setVisibility(View.GONE);
        }
        else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onRestart() {


        // onResume follows onRestart, so the same refresh runs twice when returning to this
        // screen.
        super.onRestart();
        selectMode=false;

        items1.clear();
        mdb.open();

        ArrayList<DataVideo> Folderlist = new ArrayList<>(mdb.getFileData());
        for(DataVideo video : Folderlist) {
            long cnt=mdb.checkNewVideo(video.getFid());

            Log.d("Cnt",""+cnt);

            if(cnt!=0) {
                mdb.updateItemFolder(video.getFid(), 0);
            }
            else {
                mdb.updateItemFolder(video.getFid(), 1);
            }
        }

        Folderlist.clear();
        items1.addAll(mdb.getFileData());
        mdb.close();
        adapter1.notifyDataSetChanged();
        topbar.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        // onResume refills items1.
        items1.clear();
        adapter1.notifyDataSetChanged();
        // Leaving the screen drops select mode, so after a return a tap opens folders again.
        selectMode=false;
        topbar.setVisibility(View.GONE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

        // The same refresh as in onRestart and onBackPressed: reset the flags, then reload items1
        // with topbar hidden.
        selectMode=false;

        items1.clear();
        mdb.open();

        ArrayList<DataVideo> Folderlist = new ArrayList<>(mdb.getFileData());
        for(DataVideo video : Folderlist) {
            long cnt=mdb.checkNewVideo(video.getFid());

            Log.d("Cnt",""+cnt);

            if(cnt!=0) {
                mdb.updateItemFolder(video.getFid(), 0);
            }
            else {
                mdb.updateItemFolder(video.getFid(), 1);
            }
        }

        Folderlist.clear();
        items1.addAll(mdb.getFileData());
        mdb.close();
        adapter1.notifyDataSetChanged();
        topbar.setVisibility(View.GONE);
    }

    /**
     * Outside select mode, a tap opens ShowVideos with item_id as fid and the folder path. In
     * select mode it replaces the row at pos with a new DataVideo. The copy keeps name, path, read
     * flag and fid, sets items to 0 and flips chk, and only that row is redrawn. For example, an
     * unchecked row at pos 2 becomes a checked copy and notifyItemChanged(2) runs.
     */
    @Override
    public void buttonClick(int item_id,String details, String path, int pos) {


        if(!selectMode)
        {
            selectMode=false;

            Intent myintent=new Intent(MainActivity.this,ShowVideos.class);
            myintent.putExtra("fid",item_id);
            myintent.putExtra("path",path);
            startActivity(myintent);

        }
        else{
            // The bar is shown again on each tap in select mode.
            topbar.setVisibility(View.VISIBLE);

            DataVideo obj=new DataVideo();
            obj.setFolderName(items1.get(pos).getFolderName());
            obj.setFolderPath(items1.get(pos).getFolderPath());
            obj.setItems(0);

            if(items1.get(pos).getChk()==false)
                obj.setChk(true);
            else
                obj.setChk(false);

            obj.setRead(items1.get(pos).getRead());
            obj.setFid(items1.get(pos).getFid());

            items1.set(pos,obj);
            adapter1.notifyItemChanged(pos);
        }
    }

    /**
     * Enters select mode and toggles the pressed row the same way a tap does in select mode. A
     * long press on a checked row therefore unchecks it.
     */
    @Override
    public void longPressDelete(int pos) {
        selectMode=true;
        topbar.setVisibility(View.VISIBLE);

        DataVideo obj=new DataVideo();
        obj.setFolderName(items1.get(pos).getFolderName());
        obj.setFolderPath(items1.get(pos).getFolderPath());
        obj.setItems(0);

        if(items1.get(pos).getChk()==false)
            obj.setChk(true);
        else
            obj.setChk(false);

        obj.setRead(items1.get(pos).getRead());
        obj.setFid(items1.get(pos).getFid());

        items1.set(pos,obj);
        adapter1.notifyItemChanged(pos);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
        adapter1.notifyDataSetChanged();
    }

    @Override
    public void buttonClick2(String name, String imagepath, int item_id, int pos) {
    }

    /**
     * Finishes the activity when the interstitial is not loaded; when it is loaded, nothing
     * happens.
     */
    public void showmInterstitialAd(){
        if (mInterstitialAd.isLoaded()) {

        } else {
            finish();
        }
    }
}
