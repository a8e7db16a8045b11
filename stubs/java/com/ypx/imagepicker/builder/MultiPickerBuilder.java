// Stand-in for YImagePicker (com.ypx.imagepicker), not served by the registry:
// picks images through the system chooser (ACTION_GET_CONTENT, several allowed) from a headless
// fragment, copies them into the cache dir and returns their paths. Nothing is returned when no
// chooser exists or the user cancels.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

public class MultiPickerBuilder {
    private static final String TAG = "com.ypx.imagepicker.PickFragment";
    private final IPickerPresenter presenter;
    private int maxCount = 9;
    private int columnCount = 4;
    private boolean showCamera;
    private final Set<MimeType> mimeTypes = EnumSet.noneOf(MimeType.class);

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
        mimeTypes.addAll(MimeType.ofImage());
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * The column count is stored, but nothing in this stub reads it, unlike YImagePicker, where it
     * sets how many columns the picker's image grid has.
     */
    public MultiPickerBuilder setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    /**
     * Stored but never read here, so no camera entry appears, unlike YImagePicker, which adds a
     * take-photo item to its grid when this is true.
     */
    public MultiPickerBuilder showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> types) {
        mimeTypes.clear();
        if (types != null) mimeTypes.addAll(types);
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... types) {
        for (MimeType t : types) mimeTypes.remove(t);
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        if (!(activity instanceof FragmentActivity) || maxCount <= 0) return;
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PickFragment fragment = new PickFragment();
        fragment.builder = this;
        fragment.listener = listener;
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class PickFragment extends Fragment {
        private static final int REQUEST = 0x7A11;
        MultiPickerBuilder builder;
        OnImagePickCompleteListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                remove();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            String[] types = new String[builder.mimeTypes.size()];
            int i = 0;
            for (MimeType t : builder.mimeTypes) types[i++] = t.getMimeTypeName();
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.maxCount > 1);
            try {
                startActivityForResult(intent, REQUEST);
            } catch (ActivityNotFoundException e) {
                remove();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) return;
            ArrayList<ImageItem> items = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null && builder != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                Context context = requireContext();
                for (Uri uri : uris) {
                    if (items.size() >= builder.maxCount) break;
                    String type = context.getContentResolver().getType(uri);
                    if (type != null && !allowed(type)) continue;
                    String path = copyToCache(context, uri);
                    if (path != null) items.add(new ImageItem(path));
                }
            }
            remove();
            if (!items.isEmpty() && listener != null) listener.onImagePickComplete(items);
        }

        private boolean allowed(String type) {
            for (MimeType t : builder.mimeTypes) {
                if (t.getMimeTypeName().equalsIgnoreCase(type)) return true;
            }
            return false;
        }

        private static String copyToCache(Context context, Uri uri) {
            if ("file".equals(uri.getScheme())) return uri.getPath();
            File dir = new File(context.getCacheDir(), "imagepicker");
            if (!dir.exists() && !dir.mkdirs()) return null;
            File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()));
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                if (in == null) return null;
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
                return out.getAbsolutePath();
            } catch (Exception e) {
                return null;
            }
        }

        private void remove() {
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
