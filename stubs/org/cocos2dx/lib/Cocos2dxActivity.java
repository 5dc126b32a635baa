// Stand-in for the Cocos2d-x engine's activity: builds the GL view (no renderer) as the content.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView(this);
        b4SetContentView(view);
        setContentView(view);
    }

    protected void b4SetContentView(View view) {
    }
}
