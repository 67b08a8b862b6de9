package online.lorvono.live.ui.activities;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;

/**
 * Shown on the first launch only: explains why the app needs the storage permission and asks for
 * it. Whatever the answer, the first launch is then recorded as done and the splash route goes on
 * (the splash asks again while the permission is missing).
 */
public class PermissionsActivity extends BaseAppCompactActivity {

    private static final int STORAGE_PERMISSION_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_allow_permission)
    void onAllowPermissionClick() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            mPermissionPrefManager.setFirstTimeLogin(false);
            startActivityOnTop(SplashActivity.class, true);
        }
    }
}
