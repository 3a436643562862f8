package com.quanevan.ymz;

import android.Manifest;
import android.content.ComponentName;

import com.quanevan.ymz.service.AudioService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.quanevan.ymz.app.KidsApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's side of the app under Robolectric: the permissions a user grants at install, granted
 * before the app starts, and the app's own AudioService handed to its bindService as Android would.
 */
public class HostApplication extends KidsApplication {
    @Override
    public void onCreate() {
        // a new process: none of an earlier test's SharedPreferences (the app keeps them in a static cache)
        try {
            java.lang.reflect.Field cache = com.quanevan.common.prefs.PrefsHelper.class.getDeclaredField("cache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Android's SAX parser reports namespaces (androidsvg needs them); the JDK's does not by default
        System.setProperty("javax.xml.parsers.SAXParserFactory", NamespaceSaxFactory.class.getName());
        shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the device: its player plays every audio file, each 4 s long; its SD card is mounted
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        AudioService audio = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, AudioService.class), audio.onBind(null));
        super.onCreate();
        // a new process also has none of an earlier test's lessons (the app keeps them in memory)
        try {
            java.lang.reflect.Field lessons = com.quanevan.ymz.cache.LessonCache.class.getDeclaredField("lessons");
            lessons.setAccessible(true);
            ((java.util.Map<?, ?>) lessons.get(com.quanevan.ymz.app.AppGlobals.userStore)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The JDK's SAX parser factory, namespace-aware as Android's is. */
    public static class NamespaceSaxFactory extends javax.xml.parsers.SAXParserFactory {
        private final javax.xml.parsers.SAXParserFactory jdk = javax.xml.parsers.SAXParserFactory.newDefaultInstance();

        public NamespaceSaxFactory() {
            jdk.setNamespaceAware(true);
        }

        @Override
        public javax.xml.parsers.SAXParser newSAXParser() throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException {
            return jdk.newSAXParser();
        }

        @Override
        public void setFeature(String name, boolean value) throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXNotRecognizedException, org.xml.sax.SAXNotSupportedException {
            jdk.setFeature(name, value);
        }

        @Override
        public boolean getFeature(String name) throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXNotRecognizedException, org.xml.sax.SAXNotSupportedException {
            return jdk.getFeature(name);
        }
    }
}
