package unnamed;

/** A video found on a page; PageVideoMatch refers to it and compares it by equals. */
public class VideoInfo {
}
