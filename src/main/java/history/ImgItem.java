package history;

/** One saved scan, a row of imgTable: the cropped image's file and when it was saved. */
public class ImgItem {
    public int id;
    public String title;
    public String path;
    public long date;

    public ImgItem(int id, String title, String path, long date) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.date = date;
    }
}
