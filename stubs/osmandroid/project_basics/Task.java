// Replacement for the project_basics library's Task.
package osmandroid.project_basics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Task
{
    public static void RateApp(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
