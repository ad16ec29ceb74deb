/*
 * Stand-in for multi-image-selector's MultiImageSelectorActivity (me.nereo.multi_image_selector):
 * a small replacement. It lists the image files under the device's public Pictures and DCIM
 * folders (newest first) with check marks. Single mode returns the tapped file at once; multi mode
 * lets the user tick up to the count and returns them with the OK button. With the camera shown, a
 * 拍照 button takes a picture with the device's camera app and returns its preview image, saved as
 * a JPEG in the app's cache folder. The paths come back as the String ArrayList extra
 * "select_result" (EXTRA_RESULT); going back returns RESULT_CANCELED.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.britenor.citysocial.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SHOW_CAMERA = "mis_show_camera";
    static final String EXTRA_SELECT_COUNT = "mis_select_count";
    static final String EXTRA_SELECT_MODE = "mis_select_mode";
    static final int MODE_SINGLE = 0;
    static final int MODE_MULTI = 1;

    private static final int REQUEST_CAMERA = 100;

    private final List<String> images = new ArrayList<>();
    private int maxCount;
    private int mode;
    private ListView listView;
    private Button commitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_select);
        setTitle("选择图片");
        Intent intent = getIntent();
        boolean showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        maxCount = Math.max(1, intent.getIntExtra(EXTRA_SELECT_COUNT, 9));
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);

        // This stub finds the images by walking the Pictures and DCIM folders on the file system,
        // unlike the library, which queries the MediaStore image table and so also sees pictures
        // kept in other folders.
        images.addAll(findImages());
        listView = (ListView) findViewById(R.id.mis_list);
        listView.setEmptyView(findViewById(R.id.mis_empty));
        // Each row here shows the file's path as text, unlike the library, which shows a grid of
        // thumbnails with a folder picker.
        if (mode == MODE_SINGLE) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, images));
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, images));
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mode == MODE_SINGLE) {
                    ArrayList<String> result = new ArrayList<>();
                    result.add(images.get(position));
                    finishWith(result);
                    return;
                }
                if (listView.getCheckedItemCount() > maxCount) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(MultiImageSelectorActivity.this, "最多只能选择" + maxCount + "张图片",
                            Toast.LENGTH_SHORT).show();
                }
                updateCommit();
            }
        });

        View cameraBtn = findViewById(R.id.mis_camera);
        cameraBtn.setVisibility(showCamera ? View.VISIBLE : View.GONE);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stub takes only the camera app's small preview bitmap from the result,
                // unlike the library, which passes a file through MediaStore.EXTRA_OUTPUT so that
                // the full-size photo is written there.
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (capture.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(capture, REQUEST_CAMERA);
                } else {
                    Toast.makeText(MultiImageSelectorActivity.this, "没有可用的相机", Toast.LENGTH_SHORT).show();
                }
            }
        });

        commitBtn = (Button) findViewById(R.id.mis_commit);
        commitBtn.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> result = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < images.size(); i++) {
                    if (checked.get(i)) {
                        result.add(images.get(i));
                    }
                }
                finishWith(result);
            }
        });
        updateCommit();
    }

    private void updateCommit() {
        int count = listView.getCheckedItemCount();
        commitBtn.setText("完成(" + count + "/" + maxCount + ")");
        commitBtn.setEnabled(count > 0);
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null
                || data.getExtras() == null || !(data.getExtras().get("data") instanceof Bitmap)) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "mis_camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(file.getAbsolutePath());
        finishWith(result);
    }

    private static List<String> findImages() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                String name = child.getName().toLowerCase(Locale.ROOT);
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".gif") || name.endsWith(".webp")) {
                    out.add(child);
                }
            }
        }
    }
}
