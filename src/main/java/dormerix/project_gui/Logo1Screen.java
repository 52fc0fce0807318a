package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

public class Logo1Screen extends UIScreen
{
    public Logo1Screen()
    {
        loadFromFile("/logo2_view.lrs");
        SetTransition(eTransitionType_None, eTransitionType_Black, 500);
        m_nModalScreen = 2;
    }

    public void onBack()
    {
        ApplicationData.quitApp();
    }

    public boolean onTouchUpAction(int nID)
    {
        return false;
    }

    public void onUpdate(int deltaTime)
    {
        super.onUpdate(deltaTime);

        // The readyForClose flag keeps the loading, config write and transition from repeating on
        // later frames.
        if(lifeTime > 2500f && !readyForClose)
        {
            // Languages are loaded before SoundScreen is constructed and the configuration is
            // stored.
            ApplicationData.loadLanguages();
            SetNextScreen(new SoundScreen());
            Options.writeConfigurationToStore();
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        }
    }

    public void paint()
    {
        Graphic2D.SetColor(0);
        Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
        drawControlls();
        drawTransition();
    }

    public boolean keyTouchEvent(TouchCommand touch)
    {
        // The 3000 added here always passes the 2500 threshold, so any touch skips to the sound
        // prompt on the next update.
        lifeTime += 3000f;

        return true;
    }

}
