/*
 * Screen hosted by Armory: it builds its own SlayerManager, whose node Armory uses as the tab
 * content, and calls colocaFocoNoPrimeiroCampHabilitado after the base postOpen.
 */
package br.sg3.gui.form.base.armory;

import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerManager;

public abstract class ArmorySlayer extends Slayer
{
    private Armory armory;
    private SlayerManager slayerManager;

    public ArmorySlayer()
    {
        super();
        slayerManager = new SlayerManager(this);
    }

    @Override
    public void postOpen()
    {
        super.postOpen();
        colocaFocoNoPrimeiroCampHabilitado();
    }

    @Override
    public void close()
    {
        super.close();
        // Requires setArmory to have been called; removes this screen class's tab from the window.
        getArmory().removerTab(getClass());
    }

    public Armory getArmory()
    {
        return armory;
    }

    public void setArmory(Armory armory)
    {
        this.armory = armory;
    }

    public SlayerManager getSlayersManager()
    {
        return slayerManager;
    }
    
}
