package q9;

/**
 * The app's settings, made once.
 */
public class AppSettings {

    private static AppSettings instance;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
