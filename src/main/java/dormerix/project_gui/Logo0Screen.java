/*
 * Shows the first logo view over a black fill until the screen's lifeTime passes 2500, then queues
 * Logo1Screen and starts the outgoing transition and animation. Any touch jumps lifeTime past that
 * point, and back quits the app.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

public class Logo0Screen extends UIScreen
{
    public Logo0Screen()
    {
        loadFromFile("/logo1_view.lrs");
        SetTransition(eTransitionType_Black, eTransitionType_None, 300);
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

        // readyForClose makes this block run once, since lifeTime keeps growing past the threshold
        // on later updates.
        if(lifeTime > 2500f && !readyForClose)
        {
            SetNextScreen(new Logo1Screen());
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
        // Adding 3000 always clears the 2500 threshold, so the next update leaves this screen.
        lifeTime += 3000f;

        return true;
    }
}
