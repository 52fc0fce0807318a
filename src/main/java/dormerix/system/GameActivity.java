/*
 * Android entry Activity: onCreate publishes the Activity to three static holders and the audio
 * manager to ApplicationData, then installs an OpenGLRenderer as the content view; pause, resume,
 * focus and back events go on to that view and to ApplicationData.
 */
package dormerix.system;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;

/**
 * The start Activity: shows the OpenGL view and hands the app's life cycle to ApplicationData.
 */
public class GameActivity extends Activity
{
	private OpenGLRenderer view;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The file and storage helpers read ApplicationData.m_AppActivity, so it is set before
		// anything can use them.
		ApplicationData.m_AppActivity = this;
		SoundEngine.m_AppActivity = this;
		CGSoundSystem.m_AppActivity = this;
		ApplicationData.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		view = new OpenGLRenderer(this);
		setContentView(view);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		view.onPause();
		ApplicationData.pauseApp();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		view.onResume();
		ApplicationData.resumeApp(true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			ApplicationData.resumeApp(hasFocus);
	}

	@Override
	public void onBackPressed()
	{
		// No call to super here, so back does not finish the Activity; ApplicationData.backPressed
		// handles it.
		ApplicationData.backPressed();
	}
}
