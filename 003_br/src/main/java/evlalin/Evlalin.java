/*
 * Builds a test screen with one button for each animation transition, laid out in a wrapping pane
 * so each effect can be tried by clicking. getCenter fills a list of 53 constructor references,
 * each taking the node to animate. It turns every entry into a button that is also that
 * transition's own target, wrapped in a labelled SpCampo cell. A last cell calls Alerta.alerta
 * with this screen. The class keeps no fields; all content lives in the node getCenter returns.
 */
package evlalin;

import br.sg3.gui.animations.Alerta;
import br.sg3.gui.animations.BounceInDownTransition;
import br.sg3.gui.animations.BounceInLeftTransition;
import br.sg3.gui.animations.BounceInRightTransition;
import br.sg3.gui.animations.BounceInTransition;
import br.sg3.gui.animations.BounceInUpTransition;
import br.sg3.gui.animations.BounceOutDownTransition;
import br.sg3.gui.animations.BounceOutLeftTransition;
import br.sg3.gui.animations.BounceOutRightTransition;
import br.sg3.gui.animations.BounceOutTransition;
import br.sg3.gui.animations.BounceOutUpTransition;
import br.sg3.gui.animations.BounceTransition;
import br.sg3.gui.animations.CachedTimelineTransition;
import br.sg3.gui.animations.FadeInDownBigTransition;
import br.sg3.gui.animations.FadeInDownTransition;
import br.sg3.gui.animations.FadeInLeftBigTransition;
import br.sg3.gui.animations.FadeInLeftTransition;
import br.sg3.gui.animations.FadeInRightBigTransition;
import br.sg3.gui.animations.FadeInRightTransition;
import br.sg3.gui.animations.FadeInTransition;
import br.sg3.gui.animations.FadeInUpBigTransition;
import br.sg3.gui.animations.FadeInUpTransition;
import br.sg3.gui.animations.FadeOutDownBigTransition;
import br.sg3.gui.animations.FadeOutDownTransition;
import br.sg3.gui.animations.FadeOutLeftBigTransition;
import br.sg3.gui.animations.FadeOutLeftTransition;
import br.sg3.gui.animations.FadeOutRightBigTransition;
import br.sg3.gui.animations.FadeOutRightTransition;
import br.sg3.gui.animations.FadeOutTransition;
import br.sg3.gui.animations.FadeOutUpBigTransition;
import br.sg3.gui.animations.FadeOutUpTransition;
import br.sg3.gui.animations.FlashTransition;
import br.sg3.gui.animations.FlipInXTransition;
import br.sg3.gui.animations.FlipInYTransition;
import br.sg3.gui.animations.FlipOutXTransition;
import br.sg3.gui.animations.FlipOutYTransition;
import br.sg3.gui.animations.FlipTransition;
import br.sg3.gui.animations.HingeTransition;
import br.sg3.gui.animations.PulseTransition;
import br.sg3.gui.animations.RollInTransition;
import br.sg3.gui.animations.RollOutTransition;
import br.sg3.gui.animations.RotateInDownLeftTransition;
import br.sg3.gui.animations.RotateInDownRightTransition;
import br.sg3.gui.animations.RotateInTransition;
import br.sg3.gui.animations.RotateInUpLeftTransition;
import br.sg3.gui.animations.RotateInUpRightTransition;
import br.sg3.gui.animations.RotateOutDownLeftTransition;
import br.sg3.gui.animations.RotateOutDownRightTransition;
import br.sg3.gui.animations.RotateOutTransition;
import br.sg3.gui.animations.RotateOutUpLeftTransition;
import br.sg3.gui.animations.RotateOutUpRightTransition;
import br.sg3.gui.animations.ShakeTransition;
import br.sg3.gui.animations.SwingTransition;
import br.sg3.gui.animations.TadaTransition;
import br.sg3.gui.animations.WobbleTransition;
import br.sg3.gui.comps.container.SpCampo;
import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.FlowPane;
import javafx.util.Callback;

/**
 * The SlayerTitle annotation sets titulo to "Teste"; the body comes from getCenter below.
 */
@SlayerTitle(titulo = "Teste")
public class Evlalin extends Slayer {

	/**
	 * RunTesteFX receives a constructor reference rather than an instance, so the screen is
	 * created by that helper.
	 */
	public static void main(String... args) {
		RunTesteFX.open(Evlalin::new);
	}

	/**
	 * Only addtoolBarButtonFechar runs here after the Slayer constructor; the content is built
	 * separately in getCenter.
	 */
	public Evlalin() {
		super();
		addtoolBarButtonFechar();
	}

	/**
	 * Each call builds a new pane and new transitions, so nothing is shared between the nodes two
	 * calls return.
	 */
	@Override
	protected Node getCenter() {

		FlowPane flowPane = new FlowPane();
		// At this preferred 800 width, four of the 200-wide cells below fit in a row before the
		// pane wraps.
		flowPane.setPrefSize(800, 768);

		// Each entry maps the Node to animate to a transition bound to it; list order is the order
		// the buttons appear, left to right then down.
		List<Callback<Node, CachedTimelineTransition>> list = new ArrayList<>();

		list.add(BounceInDownTransition::new);
		list.add(BounceInLeftTransition::new);
		list.add(BounceInRightTransition::new);
		list.add(BounceInTransition::new);
		list.add(BounceInUpTransition::new);
		list.add(BounceOutDownTransition::new);
		list.add(BounceOutLeftTransition::new);
		list.add(BounceOutRightTransition::new);
		list.add(BounceOutTransition::new);
		list.add(BounceOutUpTransition::new);
		list.add(BounceTransition::new);
		list.add(FadeInDownBigTransition::new);
		list.add(FadeInDownTransition::new);
		list.add(FadeInLeftBigTransition::new);
		list.add(FadeInLeftTransition::new);
		list.add(FadeInRightBigTransition::new);
		list.add(FadeInRightTransition::new);
		list.add(FadeInTransition::new);
		list.add(FadeInUpBigTransition::new);
		list.add(FadeInUpTransition::new);
		list.add(FadeOutDownBigTransition::new);
		list.add(FadeOutDownTransition::new);
		list.add(FadeOutLeftBigTransition::new);
		list.add(FadeOutLeftTransition::new);
		list.add(FadeOutRightBigTransition::new);
		list.add(FadeOutRightTransition::new);
		list.add(FadeOutTransition::new);
		list.add(FadeOutUpBigTransition::new);
		list.add(FadeOutUpTransition::new);
		list.add(FlashTransition::new);
		list.add(FlipInXTransition::new);
		list.add(FlipInYTransition::new);
		list.add(FlipOutXTransition::new);
		list.add(FlipOutYTransition::new);
		list.add(FlipTransition::new);
		list.add(HingeTransition::new);
		list.add(PulseTransition::new);
		list.add(RollInTransition::new);
		list.add(RollOutTransition::new);
		list.add(RotateInDownLeftTransition::new);
		list.add(RotateInDownRightTransition::new);
		list.add(RotateInTransition::new);
		list.add(RotateInUpLeftTransition::new);
		list.add(RotateInUpRightTransition::new);
		list.add(RotateOutDownLeftTransition::new);
		list.add(RotateOutDownRightTransition::new);
		list.add(RotateOutTransition::new);
		list.add(RotateOutUpLeftTransition::new);
		list.add(RotateOutUpRightTransition::new);
		list.add(ShakeTransition::new);
		list.add(SwingTransition::new);
		list.add(TadaTransition::new);
		list.add(WobbleTransition::new);

		// The button is made first because it is both the control and the animated target, so
		// clicking it plays the effect on itself.
		list.forEach(v -> {
			Button b = new Button();
			// The transition is built once per button and captured by the handler, so repeated
			// clicks replay that same instance rather than creating new ones.
			CachedTimelineTransition ef = v.call(b);
			b.setOnAction(e -> ef.play());
			// The simple class name, for example "FadeInTransition", is both the button text and
			// the SpCampo label, so renaming a transition class changes what the screen shows.
			b.setText(ef.getClass().getSimpleName());
			b.setPrefWidth(200d);
			SpCampo campo = new SpCampo(ef.getClass().getSimpleName(), b);
			campo.setPrefWidth(200d);
			flowPane.getChildren().add(campo);
		});

		// Added after the loop, this cell always comes last, after the 53 transition cells, with
		// the same 200 width, giving 54 cells in all.
		Button b = new Button();
		b.setOnAction(e -> {
			Alerta.alerta(this);
		});
		b.setText("Alerta");
		b.setPrefWidth(200d);
		SpCampo campo = new SpCampo("Alerta", b);
		campo.setPrefWidth(200d);
		flowPane.getChildren().add(campo);

		return flowPane;
	}
}
