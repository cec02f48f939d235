/*
 * Runs FileUtils on files in a JUnit TemporaryFolder and checks copying, deleting, splitting names
 * and unzipping. The write helper creates any missing parent folders, writes UTF-8 text and
 * returns the file, so tests can build inputs in one line. The copy tests check both the bytes
 * that arrive and what is left of the target after each kind of failure.
 */
package com.lormevio.commont.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** File rules the save, import, export, recycle-bin and unzip jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    /**
     * The rule gives each test a fresh root folder and deletes it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(File f, String text) throws IOException {
        // Creates the parent folders first so that nested paths such as album/sub/p.jpg can be
        // written.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    @Test
    public void copyFile_copiesBytesIntoNewFolder_andMissingSourceThrowsIOException() throws IOException {
        File src = write(new File(tmp.getRoot(), "a.mp4"), "video-bytes");
        // The albums/new folder does not exist yet, so copyFile has to create it.
        File dest = new File(tmp.getRoot(), "albums/new/b.mp4");
        FileUtils.copyFile(src, dest);
        assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(dest.toPath()));
        try {
            // A missing source has to surface as IOException, the type the callers catch.
            FileUtils.copyFile(new File(tmp.getRoot(), "missing.jpg"), new File(tmp.getRoot(), "x.jpg"));
            fail("expected IOException");
        } catch (IOException expected) {
            // callers (works export, album import) catch exactly IOException
        }
    }

    @Test
    public void copyFile_failedReadDeletesTarget_butMissingSourceKeepsExistingTarget() throws IOException {
        File kept = write(new File(tmp.getRoot(), "kept.mp4"), "old");
        try {
            FileUtils.copyFile(new File(tmp.getRoot(), "missing.mp4"), kept);
            fail("expected IOException");
        } catch (IOException expected) {
            // target was never opened, so it stays as it was
        }
        assertArrayEquals("old".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(kept.toPath()));

        // /proc/self/mem opens but its first read fails, so the copy breaks after target is opened.
        File unreadable = new File("/proc/self/mem");
        File partial = write(new File(tmp.getRoot(), "partial.mp4"), "old");
        try {
            FileUtils.copyFile(unreadable, partial);
            fail("expected IOException");
        } catch (IOException expected) {
            // a truncated copy must not be left for later reuse
        }
        // The target held "old" before this call, so the test checks that a copy broken after
        // opening removes the file rather than leaving it shortened.
        assertFalse(partial.exists());
    }

    @Test
    public void deleteFile_and_deleteDir_removeFilesFoldersAndPlainFiles() throws IOException {
        File one = write(new File(tmp.getRoot(), "one.png"), "1");
        // deleteFile is called with a path string here and with a File on the next call.
        FileUtils.deleteFile(one.getAbsolutePath());
        assertFalse(one.exists());
        FileUtils.deleteFile(new File(tmp.getRoot(), "never.png")); // missing file is ignored

        File album = new File(tmp.getRoot(), "albums/trip");
        write(new File(album, "sub/p.jpg"), "p");
        write(new File(album, "q.jpg"), "q");
        // The whole tree goes, including the nested sub folder, while the parent albums folder
        // stays.
        FileUtils.deleteDir(album.getAbsolutePath());
        assertFalse(album.exists());
        assertTrue(album.getParentFile().exists());

        File thumb = write(new File(tmp.getRoot(), "thumb.png"), "t");
        FileUtils.deleteDir(thumb.getAbsolutePath()); // a thumbnail file is passed as well
        assertFalse(thumb.exists());
    }

    @Test
    public void extensionAndBaseName() {
        // The extension is the text after the last dot, with its case kept as it is.
        assertEquals("JPG", FileUtils.getExtensionName("photo.v2.JPG"));
        assertEquals("", FileUtils.getExtensionName("README"));
        // A dot in a folder name does not count as an extension when the file name has none.
        assertEquals("", FileUtils.getExtensionName("/data/dir.d/file"));
        assertEquals("", FileUtils.getExtensionName("trailing."));
        // Only the last extension is removed, so "photo.v2" keeps its inner dot.
        assertEquals("photo.v2", FileUtils.getFileNameNoEx("photo.v2.JPG"));
        assertEquals("README", FileUtils.getFileNameNoEx("README"));
    }

    @Test
    public void unzip_extractsNestedEntries_andRefusesEntriesOutsideTarget() throws IOException {
        File dest = tmp.newFolder("out");
        // The entry docs/a.txt needs its docs folder created under the target.
        FileUtils.unzip(new ByteArrayInputStream(zip("docs/a.txt", "hello")), dest.getAbsolutePath());
        assertEquals("hello", FileUtils.readTextFile(new File(dest, "docs/a.txt").getAbsolutePath()));
        try {
            // The entry name climbs out of the target with "..", so unzip must throw, and nothing
            // may be written to the parent folder.
            FileUtils.unzip(new ByteArrayInputStream(zip("../evil.txt", "x")), dest.getAbsolutePath());
            fail("expected IOException");
        } catch (IOException expected) {
            assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        }
    }

    /**
     * Builds a zip archive with a single entry in memory.
     */
    private static byte[] zip(String name, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
