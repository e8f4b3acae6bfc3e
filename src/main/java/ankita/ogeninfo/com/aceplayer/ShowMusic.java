/*
 * Activity that inflates activity_show_music and looks up its RecyclerView and toolbar. In this
 * code no adapter is attached, and items, mymusic and mpath are never filled.
 */
package ankita.ogeninfo.com.aceplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import ankita.ogeninfo.com.aceplayer.DataModel.DataMusic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowMusic extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    List<DataMusic> items = new ArrayList<>();
    ArrayList<File> mymusic;
    String mpath;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_music);

        recyclerView=findViewById(R.id.videoRe);
        toolbar=findViewById(R.id.mtool);
    }
}
