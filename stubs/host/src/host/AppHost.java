// Stand-in for the device: starts the app's launcher screen, MainActivity, under Robolectric
// and prints what its home screen shows. Run it with the README's start command.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() {
        // Unlike a device launch, Robolectric builds MainActivity in-process and setup() drives it
        // through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView gridView = (GridView) activity.findViewById(R.id.gridview);
        ListAdapter adapter = gridView.getAdapter();
        StringBuilder screen = new StringBuilder("\n== " + ((TextView) activity.findViewById(R.id.txt_screen_lable)).getText() + " ==\n");
        for (int i = 0; i < adapter.getCount(); i++) {
            View tile = adapter.getView(i, null, gridView);
            TextView name = (TextView) tile.findViewById(R.id.txt_grid_name);
            TextView sub = (TextView) tile.findViewById(R.id.txt_grid_name_sub);
            screen.append("[").append(i).append("] ").append(name.getText()).append(" - ").append(sub.getText()).append("\n");
        }
        System.out.println(screen);
    }
}
