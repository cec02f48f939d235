/*
 * Robolectric tests for the jobs inside the privacy space: albums in CassetteAct, file import,
 * rename and delete in FileNewAct, the recycle bin, hidden apps, works, settings and the launcher
 * icon alias. setUp swaps in a PermissionUtils that grants at once and puts PrivacySpaceUtils in
 * the real space, and tearDown restores both. Rows are seeded directly through DBHelper,
 * RecycleDBHelper and WorksDao, screens are driven by clicking views and dialogs, and results are
 * read back from the tables, the app's files directory and the started intents. Background work is
 * waited for with await, which idles the main looper between short sleeps.
 */
package com.lormevio.jigsawshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.PermissionUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StringUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.db.PrivacyAppDBHelper;
import com.lormevio.jigsawshow.db.RecycleDBHelper;
import com.lormevio.jigsawshow.entity.PrivacyFileEntity;
import com.lormevio.jigsawshow.entity.WorksEntity;
import com.lormevio.jigsawshow.ui.ad.WorksDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The jobs inside the privacy space (CassetteAct and the screens it opens). */
@RunWith(RobolectricTestRunner.class)
public class PrivacySpaceJobsTest {
    /**
     * The Robolectric application; its files directory holds the album, bin and works files, and
     * its cache directory holds the import sources.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Environment.isExternalStorageManager() has no storage volume under Robolectric: grant directly.
        AppApplication.permissionUtils = new PermissionUtils() {
            @Override
            public void setPermission(Context context, OnButtonListener listener) {
                listener.onSuccess();
            }
        };
        // Each test starts in the real space; the pseudo-space test switches modes itself.
        PrivacySpaceUtils.enterReal();
    }

    @After
    public void tearDown() {
        // Puts back a plain PermissionUtils and the real space so neither substitute outlives the
        // test.
        AppApplication.permissionUtils = new PermissionUtils();
        PrivacySpaceUtils.enterReal();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click lets any dialog it opens become the latest one before the caller
     * looks it up.
     */
    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    static void enter(Dialog d, int editId, String text, int okId) {
        ((EditText) d.findViewById(editId)).setText(text);
        click(d, okId);
    }

    /**
     * Measures and lays out the list at 1080 by 1920 so rows get bound view holders; a position
     * not laid out within that area has no holder, and the call would throw.
     */
    static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs posted work until the condition holds (background threads post back). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, before the final assertion fails the
        // test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the column from the first row, or null when the table has no rows, which the tests
     * use to show a row was deleted; the cursor is closed before returning.
     */
    static String firstValue(String table, String column) {
        Cursor c = DBHelper.queryCursor(table, new String[]{column}, null, null);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /**
     * Reads the row count and closes the cursor, so callers can pass a fresh query inline.
     */
    static int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }

    private File writeFile(File file, String text) throws Exception {
        // Creates missing parent directories, so a file can be placed in an album folder that does
        // not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /**
     * Album rows start with an empty thumbName, the value the cover tests compare against.
     */
    private void addAlbum(String table, String id, String name) {
        ContentValues v = new ContentValues();
        v.put("identifier", id);
        v.put("name", name);
        v.put("thumbName", "");
        v.put("creationTimestamp", 1L);
        DBHelper.insertData(table, v);
    }

    private File addFile(String table, String albumsDir, String albumId, String albumName, String name) throws Exception {
        // The file is written to albumsDir/albumName/1_name with the content pixels; its row
        // reuses the identifier f1, so each table gets one such file per test, and extend holds
        // the absolute path that the delete and restore checks use.
        File f = writeFile(new File(app.getFilesDir(), albumsDir + "/" + albumName + "/1_" + name), "pixels");
        ContentValues v = new ContentValues();
        v.put("identifier", "f1");
        v.put("type", 1);
        v.put("name", name);
        v.put("extension", "jpg");
        v.put("folder", albumId);
        v.put("thumbName", "");
        v.put("fileSize", f.length());
        v.put("importTimestamp", 5L);
        v.put("extend", f.getAbsolutePath());
        DBHelper.insertData(table, v);
        return f;
    }

    private FileNewAct openAlbum(String id, String name) {
        // Opens FileNewAct for one album through its identifier and name extras, then idles so the
        // file list loads.
        Intent i = new Intent(app, FileNewAct.class).putExtra("identifier", id).putExtra("name", name);
        FileNewAct act = Robolectric.buildActivity(FileNewAct.class, i).setup().get();
        idle();
        return act;
    }

    @Test
    public void albums_createSearchCoverRenameDelete_andOpenInFileNewAct() throws Exception {
        // Creating an album inserts its row and also makes a directory of the same name under
        // albums.
        CassetteAct act = Robolectric.buildActivity(CassetteAct.class).setup().get();
        idle();
        act.findViewById(R.id.img_replace).performClick();
        enter(dialog(), R.id.et_name, "Trip", R.id.tv_preservation);
        assertEquals("Trip", firstValue("t_folders_root", "name"));
        assertTrue(new File(app.getFilesDir(), "albums/Trip").isDirectory());

        RecyclerView rv = act.findViewById(R.id.rv_album);
        // The view-mode toggle stores 1 under cassette_view_mode.
        act.findViewById(R.id.img_view_mode).performClick();
        assertEquals(1, BaseApplication.get("cassette_view_mode", 0));
        ((EditText) act.findViewById(R.id.et_search)).setText("nomatch");
        act.findViewById(R.id.tv_search).performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_empty).getVisibility());
        ((EditText) act.findViewById(R.id.et_search)).setText("");
        act.findViewById(R.id.tv_search).performClick();

        // A real 4 by 4 PNG is written so the picked cover can be decoded.
        File png = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        item(rv, 0).findViewById(R.id.img_more).performClick();
        click(dialog(), R.id.tv_cover);
        // The cover pick is answered with the PNG's file URI; the thumbnail is written in the
        // background, so await polls until thumbName is no longer empty before the named file is
        // checked under thumbnail.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        await(() -> !"".equals(firstValue("t_folders_root", "thumbName")));
        assertTrue(new File(app.getFilesDir(), "thumbnail/" + firstValue("t_folders_root", "thumbName")).exists());

        item(rv, 0).findViewById(R.id.img_more).performClick();
        // Renaming updates the row and the album directory together.
        click(dialog(), R.id.tv_edit);
        enter(dialog(), R.id.et_name, "Trip2", R.id.tv_preservation);
        assertEquals("Trip2", firstValue("t_folders_root", "name"));
        assertTrue(new File(app.getFilesDir(), "albums/Trip2").isDirectory());

        // Tapping the album opens FileNewAct with the new name in its name extra.
        item(rv, 0).performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(FileNewAct.class.getName(), open.getComponent().getClassName());
        assertEquals("Trip2", open.getStringExtra("name"));

        item(rv, 0).findViewById(R.id.img_more).performClick();
        // Deleting asks for confirmation; once confirmed, both the row and the album directory are
        // gone.
        click(dialog(), R.id.tv_close);
        click(dialog(), R.id.tv_ok);
        assertEquals(null, firstValue("t_folders_root", "name"));
        assertFalse(new File(app.getFilesDir(), "albums/Trip2").exists());
    }

    @Test
    public void toolPick_opensTheToolAndLeavesAlbumCoversAsTheyWere() throws Exception {
        // Storage permissions are granted for this path, and the picked image is again a decodable
        // 4 by 4 PNG.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        addAlbum("t_folders_root", "a1", "Alpha");
        File png = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CassetteAct act = Robolectric.buildActivity(CassetteAct.class).setup().get();
        idle();
        act.findViewById(R.id.tab_tools).performClick();
        idle();
        act.findViewById(R.id.tool_long).performClick();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // A fixed eight rounds of sleeping and idling give background work time to run, since the
        // check is that the album cover stays unset, a condition await has no way to wait for.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(25);
            idle();
        }
        // The pick starts LongImageAct and leaves the album row's empty thumbName unchanged.
        assertEquals(LongImageAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", firstValue("t_folders_root", "thumbName"));
    }

    @Test
    public void fileImport_throughPicker_copiesFileAddsRow_andDeletesSourceWhenSet() throws Exception {
        // delete_source_file set to true makes the import remove the picked source after copying
        // it.
        BaseApplication.set("delete_source_file", true);
        addAlbum("t_folders_root", "a1", "Pics");
        File source = writeFile(new File(app.getCacheDir(), "photo.jpg"), "jpeg bytes");
        FileNewAct act = openAlbum("a1", "Pics");

        // The add button starts a chooser for a result; answering it with the source's file URI
        // starts the import, which finishes in the background.
        act.findViewById(R.id.ll_add).performClick();
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        await(() -> "photo.jpg".equals(firstValue("t_files_root", "name")));

        // The copy lands in the album's directory with the same bytes, and its row names album a1
        // as its folder.
        File copy = new File(firstValue("t_files_root", "extend"));
        assertEquals(new File(app.getFilesDir(), "albums/Pics"), copy.getParentFile());
        assertEquals("jpeg bytes", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertEquals("a1", firstValue("t_files_root", "folder"));
        // The source is deleted and the list shows the one imported file.
        assertFalse(source.exists());
        RecyclerView rv = act.findViewById(R.id.rv_file);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void files_openImageInViewer_rename_multiSelectDelete() throws Exception {
        addAlbum("t_folders_root", "a1", "Pics");
        addFile("t_files_root", "albums", "a1", "Pics", "cat.jpg");
        FileNewAct act = openAlbum("a1", "Pics");
        RecyclerView rv = act.findViewById(R.id.rv_file);
        // The tap starts an activity; building PrivacyMediaViewAct from that intent shows the file
        // name without its extension.
        item(rv, 0).performClick();
        Intent view = shadowOf(act).getNextStartedActivity();
        PrivacyMediaViewAct viewer = Robolectric.buildActivity(PrivacyMediaViewAct.class, view).setup().get();
        assertEquals("cat", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());

        item(rv, 0).findViewById(R.id.img_more).performClick();
        // Renaming to kitty keeps the extension, giving kitty.jpg.
        click(dialog(), R.id.ll_rename);
        enter(dialog(), R.id.et_name, "kitty", R.id.tv_preservation);
        assertEquals("kitty.jpg", firstValue("t_files_root", "name"));

        // A long press enters multi-select with the pressed item selected, so the multi-delete
        // removes it once confirmed.
        item(rv, 0).performLongClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_multi_edit).getVisibility());
        act.findViewById(R.id.tv_multi_delete).performClick();
        click(dialog(), R.id.tv_ok);
        assertEquals(null, firstValue("t_files_root", "name"));
    }

    @Test
    public void fileDelete_goesToRecycleBin_andRestoreBringsItBack() throws Exception {
        addAlbum("t_folders_root", "a1", "Pics");
        File original = addFile("t_files_root", "albums", "a1", "Pics", "cat.jpg");
        FileNewAct act = openAlbum("a1", "Pics");
        // Deleting in the real space moves the file to the recycle bin: the files row and the
        // original file are gone, and one recycle row exists.
        item(act.findViewById(R.id.rv_file), 0).findViewById(R.id.img_more).performClick();
        click(dialog(), R.id.ll_delete);
        click(dialog(), R.id.tv_ok);
        assertEquals(null, firstValue("t_files_root", "name"));
        assertFalse(original.exists());
        assertEquals(1, count(RecycleDBHelper.queryCursor("recycle", new String[]{"name"}, null, null)));

        PrivacyRecycleBinAct bin = Robolectric.buildActivity(PrivacyRecycleBinAct.class).setup().get();
        idle();
        item(bin.findViewById(R.id.rv_recycle), 0).findViewById(R.id.img_more).performClick();
        // Restoring writes the file back to its original path, points the new files row at that
        // path and removes the recycle row.
        click(dialog(), R.id.ll_restore);
        assertTrue(original.exists());
        assertEquals(original.getAbsolutePath(), firstValue("t_files_root", "extend"));
        assertEquals(0, count(RecycleDBHelper.queryCursor("recycle", new String[]{"name"}, null, null)));
    }

    @Test
    public void recycleBin_twoDeletedFilesOfTheSameName_bothComeBackWithTheirOwnContent() throws Exception {
        // Two files share the name cat.jpg but have different identifiers, paths and contents.
        File first = writeFile(new File(app.getFilesDir(), "albums/Pics/1_cat.jpg"), "first");
        File second = writeFile(new File(app.getFilesDir(), "albums/Pics/2_cat.jpg"), "second");
        for (File f : new File[]{first, second}) {
            PrivacyFileEntity e = new PrivacyFileEntity();
            e.identifier = f.getName();
            e.name = "cat.jpg";
            e.type = PrivacyFileEntity.TYPE_IMAGE;
            e.folder = "a1";
            e.extend = f.getAbsolutePath();
            PrivacyRecycleBinAct.moveToRecycle(app, e, "Pics");
        }
        PrivacyRecycleBinAct bin = Robolectric.buildActivity(PrivacyRecycleBinAct.class).setup().get();
        idle();
        // Each restore takes the restored item out of the bin list, so position 0 is the other
        // item on the second pass.
        for (int i = 0; i < 2; i++) {
            item(bin.findViewById(R.id.rv_recycle), 0).findViewById(R.id.img_more).performClick();
            click(dialog(), R.id.ll_restore);
        }
        // Each original path gets back its own content, so the two bin copies did not overwrite
        // each other.
        assertEquals("first", new String(Files.readAllBytes(first.toPath()), StandardCharsets.UTF_8));
        assertEquals("second", new String(Files.readAllBytes(second.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void rules_pseudoSpaceDeleteIsPermanent_binRestoresWithoutOriginalPathIntoAlbumFolder() throws Exception {
        // In pseudo mode, albums and files live in t_folders, t_files and the albums_pseudo
        // directory.
        PrivacySpaceUtils.enterPseudo();
        addAlbum("t_folders", "p1", "Secret");
        File pseudoFile = addFile("t_files", "albums_pseudo", "p1", "Secret", "dog.jpg");
        FileNewAct act = openAlbum("p1", "Secret");
        item(act.findViewById(R.id.rv_file), 0).findViewById(R.id.img_more).performClick();
        click(dialog(), R.id.ll_delete);
        click(dialog(), R.id.tv_ok);
        // The pseudo-space delete removes the file and adds no recycle row.
        assertFalse(pseudoFile.exists());
        assertEquals(0, count(RecycleDBHelper.queryCursor("recycle", new String[]{"name"}, null, null)));
        // Back in the real space, a bin row is inserted by hand with an empty originalExtend and a
        // folderName.
        PrivacySpaceUtils.enterReal();

        File binFile = writeFile(new File(app.getFilesDir(), StringUtils.recycle_bin + "/old.jpg"), "x");
        ContentValues v = new ContentValues();
        v.put("identifier", "r1");
        v.put("name", "old.jpg");
        v.put("type", 1);
        v.put("folder", "a9");
        v.put("folderName", "Holiday");
        v.put("extend", binFile.getAbsolutePath());
        v.put("originalExtend", "");
        RecycleDBHelper.insertData("recycle", v);
        PrivacyRecycleBinAct bin = Robolectric.buildActivity(PrivacyRecycleBinAct.class).setup().get();
        idle();
        item(bin.findViewById(R.id.rv_recycle), 0).findViewById(R.id.img_more).performClick();
        // With no original path, restore places the file in a folder under albums named by
        // folderName, here albums/Holiday/old.jpg, and gives the new files row the stored folder
        // a9.
        click(dialog(), R.id.ll_restore);
        assertTrue(new File(app.getFilesDir(), "albums/Holiday/old.jpg").exists());
        assertEquals("a9", firstValue("t_files_root", "folder"));
    }

    @Test
    public void hiddenApps_backupChosenAppAddsRowAndFiles() throws Exception {
        // Registers an installed package whose sourceDir points at a file in the cache, with an
        // icon and an answer to the launcher intent labelled Notes, so the picker has exactly this
        // one launchable app to list.
        String pkg = "com.example.notes";
        File apk = writeFile(new File(app.getCacheDir(), "notes.apk"), "apk");
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.sourceDir = apk.getAbsolutePath();
        spm.installPackage(pi);
        spm.setApplicationIcon(pkg, new ColorDrawable(Color.RED));
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = pi.applicationInfo;
        ri.nonLocalizedLabel = "Notes";
        spm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);

        CassetteAct act = Robolectric.buildActivity(CassetteAct.class).setup().get();
        idle();
        // On the app tab, the add button opens the picker dialog; its list is filled in the
        // background, so await waits for the single entry.
        act.findViewById(R.id.tv_tab_app).performClick();
        act.findViewById(R.id.img_replace).performClick();
        Dialog picker = dialog();
        RecyclerView apps = picker.findViewById(R.id.rv_apps);
        await(() -> apps.getAdapter().getItemCount() == 1);
        item(apps, 0).performClick();
        // Confirming the selection backs the app up in the background, and await waits for its
        // row.
        click(picker, R.id.tv_confirm);
        await(() -> count(PrivacyAppDBHelper.queryCursor(new String[]{"packageName"}, null, null)) == 1);

        // The row's apkDir holds a base.apk copy, and iconName names a file in the privacy icon
        // directory.
        Cursor c = PrivacyAppDBHelper.queryCursor(new String[]{"packageName", "apkDir", "iconName"}, null, null);
        c.moveToFirst();
        assertEquals(pkg, c.getString(0));
        assertTrue(new File(c.getString(1), "base.apk").exists());
        assertTrue(new File(app.getFilesDir(), PrivacySpaceUtils.privacyAppIconsDirName() + "/" + c.getString(2)).exists());
        c.close();
    }

    @Test
    public void works_listedPreviewedAndRenamed() throws Exception {
        // A works_video entry pointing at a real file under works.
        WorksEntity w = new WorksEntity();
        w.identifier = "w1";
        w.name = "clip";
        w.path = writeFile(new File(app.getFilesDir(), "works/clip.mp4"), "mp4").getAbsolutePath();
        w.creationTimestamp = 7L;
        WorksDao.insertWork("works_video", w);

        CassetteAct act = Robolectric.buildActivity(CassetteAct.class).setup().get();
        idle();
        act.findViewById(R.id.tab_works).performClick();
        idle();
        RecyclerView rv = act.findViewById(R.id.rv_works);
        // The works list is loaded in the background, so await waits for an adapter holding one
        // row.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        View row = item(rv, 0);
        assertEquals("clip", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Tapping a work opens PrivacyMediaViewAct with preview_only set to true.
        row.performClick();
        Intent preview = shadowOf(act).getNextStartedActivity();
        assertEquals(PrivacyMediaViewAct.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("preview_only", false));

        // Renaming through the row's menu changes the stored name.
        row.findViewById(R.id.img_more).performClick();
        click(dialog(), R.id.ll_edit_name);
        enter(dialog(), R.id.et_rename, "holiday", R.id.tv_define);
        assertEquals("holiday", WorksDao.listWorks("works_video").get(0).name);
    }

    @Test
    public void recreated_showsOnlyOneTab() {
        ActivityController<CassetteAct> controller = Robolectric.buildActivity(CassetteAct.class).setup();
        idle();
        controller.get().findViewById(R.id.tab_setting).performClick();
        idle();
        // After recreate, the restored fragments and any the new activity adds must leave exactly
        // one visible.
        controller.recreate();
        idle();
        int shown = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void settings_storePasswordTipSwitchesAndLockStyle() {
        CassetteAct act = Robolectric.buildActivity(CassetteAct.class).setup().get();
        idle();
        act.findViewById(R.id.tab_setting).performClick();
        idle();
        // The startup password is stored exactly as entered.
        act.findViewById(R.id.rl_startup_password).performClick();
        enter(dialog(), R.id.et_name, "654321", R.id.tv_preservation);
        assertEquals("654321", BaseApplication.get(StringUtils.password, ""));
        // A pseudo password equal to the startup password is not stored, so Pseudocode stays
        // empty.
        act.findViewById(R.id.rl_pseudo_password).performClick();
        enter(dialog(), R.id.et_name, "654321", R.id.tv_preservation);
        assertEquals("", BaseApplication.get(StringUtils.Pseudocode, ""));
        // The password prompt text is stored under StringUtils.toast.
        act.findViewById(R.id.rl_password_prompt).performClick();
        enter(dialog(), R.id.et_name, "birthday", R.id.tv_preservation);
        assertEquals("birthday", BaseApplication.get(StringUtils.toast, ""));
        // Each switch is flipped once, and each setting reads true afterwards.
        act.findViewById(R.id.img_flip_hide_switch).performClick();
        act.findViewById(R.id.img_shake_hide_switch).performClick();
        act.findViewById(R.id.img_delete_after_import_switch).performClick();
        assertTrue(BaseApplication.get("isFlip", false));
        assertTrue(BaseApplication.get("shake_it", false));
        assertTrue(BaseApplication.get("delete_source_file", false));

        PrivacyPasswordStyleAct style = Robolectric.buildActivity(PrivacyPasswordStyleAct.class).setup().get();
        // Picking the second lock style stores passwordType 1, the value that makes SplashAct
        // route to the calculator lock.
        item(style.findViewById(R.id.rv_password_style), 1).performClick();
        assertEquals(1, BaseApplication.get("passwordType", 0));
    }

    @Test
    public void appIcon_enablesTheChosenSplashAlias() {
        PrivacyAppIconAct act = Robolectric.buildActivity(PrivacyAppIconAct.class).setup().get();
        // Choosing the fifth icon and confirming twice leaves the SplashAct5 alias explicitly
        // enabled and SplashAct explicitly disabled.
        item(act.findViewById(R.id.rv_app_icon), 4).performClick();
        act.findViewById(R.id.tv_ok).performClick();
        click(dialog(), R.id.tv_ok);
        PackageManager pm = app.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(
                new ComponentName(app, "com.lormevio.jigsawshow.ui.SplashAct5")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(
                new ComponentName(app, "com.lormevio.jigsawshow.ui.SplashAct")));
    }
}
