// Stand-in for androidx.drawerlayout's DrawerLayout.LayoutParams package-private isPeeking flag.
package drawer;

public class DrawerParams {
    public boolean peeking;
}
