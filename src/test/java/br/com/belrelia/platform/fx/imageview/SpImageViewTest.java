package br.com.belrelia.platform.fx.imageview;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import br.sg3.gui.FxThread;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

class SpImageViewTest {

	@Test
	void carregaAjustaAmpliaEGira() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new java.awt.image.BufferedImage(200, 100, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);

		SpImageView view = FxThread.call(() -> {
			SpImageView v = new SpImageView();
			Stage stage = new Stage();
			stage.setScene(new Scene(v, 400, 300));
			stage.show();
			v.load(new ByteArrayInputStream(png.toByteArray()));
			return v;
		});
		Thread.sleep(600);
		ImageView imageView = view.getImageView();
		double ajustada = FxThread.call(imageView::getFitWidth);
		assertEquals(200, FxThread.call(() -> imageView.getImage().getWidth()));
		assertEquals(FxThread.call(view::getWidth), ajustada, 0.5); // ajustada à largura da janela
		assertEquals(ajustada / 2, FxThread.call(imageView::getFitHeight), 0.5);

		List<Button> botoes = FxThread.call(() -> view.lookupAll(".button").stream()
				.filter(Button.class::isInstance).map(Button.class::cast).collect(Collectors.toList()));
		FxThread.run(() -> {
			botoes.get(0).fire(); // zoom +
			botoes.get(3).fire(); // girar à direita
		});
		Thread.sleep(600);
		assertEquals(ajustada * 4 / 3, FxThread.call(imageView::getFitWidth), 0.5);
		assertEquals(90, FxThread.call(imageView::getRotate), 0.01);
	}
}
