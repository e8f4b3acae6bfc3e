/*
 * Shows one folder's videos: onCreate reads the fid and path extras from the starting intent,
 * titles the toolbar with the folder name, and fills the list from the videos table once. The
 * database is opened and closed around each use, so the mdb field can be reopened when a video is
 * tapped. A tap marks the video played and hands its name and path to Video_player. The
 * folder-level callbacks of the shared listener do nothing here.
 */
package ankita.ogeninfo.com.aceplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import ankita.ogeninfo.com.aceplayer.Adapters.AdapterForVideoFiles;
import ankita.ogeninfo.com.aceplayer.DataBase.MyDatabase;
import ankita.ogeninfo.com.aceplayer.Interfaces.AdapterListenerForVideo;

import java.io.File;

/**
 * Lists the videos of the folder given by the extras fid and path; a tap plays one.
 */
public class ShowVideos extends AppCompatActivity implements AdapterListenerForVideo {

    MyDatabase mdb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_videos);
        Toolbar toolbar = findViewById(R.id.mtool);
        setSupportActionBar(toolbar);
        // File.getName gives the last path segment, so /sdcard/Movies becomes Movies. The path
        // extra must be present, because new File(null) throws NullPointerException.
        getSupportActionBar().setTitle(new File(getIntent().getStringExtra("path")).getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowVideos.this.onBackPressed();
            }
        });

        mdb = new MyDatabase(this);
        mdb.open();
        RecyclerView recyclerView = findViewById(R.id.videoRe);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is read once, here. A fid of 0, or a fid with no video rows, yields an empty
        // list and so an empty screen.
        recyclerView.setAdapter(new AdapterForVideoFiles(mdb.getVideoData(getIntent().getIntExtra("fid", 0)), this, this));
        // Closing right after the read works because the adapter holds a plain list, not a cursor.
        mdb.close();
    }

    @Override
    public void buttonClick(int item_id, String details, String path, int pos) {
    }

    @Override
    public void longPressDelete(int pos) {
    }

    /** Marks the video played and opens it in the player. */
    @Override
    public void buttonClick2(String name, String imagepath, int item_id, int pos) {
        mdb.open();
        // Marking the video before starting the player means checkNewVideo no longer counts it
        // when the folder list next reloads.
        mdb.setPlayed(item_id);
        mdb.close();
        Intent intent = new Intent(this, Video_player.class);
        intent.putExtra("Video_Name", name);
        // The full file path travels as the Video_url extra, and the file name as Video_Name.
        intent.putExtra("Video_url", imagepath);
        startActivity(intent);
    }
}
