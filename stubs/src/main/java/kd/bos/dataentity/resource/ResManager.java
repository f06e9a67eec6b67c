// Stand-in for the EBG receipt host: its resource manager; the text is returned as it is.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
