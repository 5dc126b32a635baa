// Stand-in for QuickSDK's application class (a sign-in and payment service); it sets up nothing.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
