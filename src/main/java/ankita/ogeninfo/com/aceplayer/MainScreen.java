/*
 * Start screen that requests storage permissions and opens MainActivity once read and write are
 * granted. It waits three seconds before opening it, then finishes. The video icon blinks
 * meanwhile, and the add button repeats the request after a refusal. Results arrive in
 * onRequestPermissionsResult, which sets read and write and decides whether to move on.
 */
package ankita.ogeninfo.com.aceplayer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class MainScreen extends AppCompatActivity {
    Button add;
    ImageView music,video;
    /**
     * WRITE_SETTINGS is requested along with the other two, but only the first two results are
     * checked.
     */
    String perms[]={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_SETTINGS};
    int num[]={1,2};

    private boolean read;

    private boolean write;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        video=findViewById(R.id.videoLink);

        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        video.startAnimation(anim);

        add=findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is the only one onRequestPermissionsResult acts on.
                ActivityCompat.requestPermissions(MainScreen.this,perms,1);
            }
        });

        // read is set only in onRequestPermissionsResult, so on a new instance it is still false
        // here and the request is made each time this screen is created.
        if (read) {
            add.setVisibility(View.GONE);
            openMainActivityLater();
        } else
            ActivityCompat.requestPermissions(this,perms,1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allowed = false;
        switch (requestCode) {
            case 1:
                // Indexes 0 and 1 follow the order of perms. The WRITE_SETTINGS result at index 2
                // does not affect allowed. An interrupted request brings empty arrays: not allowed.
                if (grantResults.length < 2)
                    break;
                read=grantResults[0]== PackageManager.PERMISSION_GRANTED;
                write=grantResults[1]==PackageManager.PERMISSION_GRANTED;
                allowed = read && write;
                    break;
            default:
                break;
        }
        if (allowed){
            openMainActivityLater();
        } else {
            Toast.makeText(this,"Required Permission Not Granted",Toast.LENGTH_LONG).show();
        }

    }


    /**
     * The Handler binds to the main looper, since this runs on the UI thread. After 3000 ms
     * MainActivity starts with extra name "video", and this screen finishes so back does not
     * return to it.
     */
    void openMainActivityLater(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                    Intent back=new Intent(getApplicationContext(),MainActivity.class);
                    back.putExtra("name","video");
                    startActivity(back);
                finish();
            }
        }, 3000);
    }
}
