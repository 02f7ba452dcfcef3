package br.com.belrelia.platform.fx.imageview;

import java.io.InputStream;
import java.util.function.Supplier;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.WritableValue;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

public class SpImageView extends VBox {

	private AnchorPane contentPane;
	private StackPane actionPane;
	private ImageView imageView;
	private Image image;
	private ScrollPane scrollPane;
	private double screenXStart;
	private double screenYStart;
	private double xStart;
	private double yStart;
	private SimpleObjectProperty<Boolean> zoomLockProperty = new SimpleObjectProperty<Boolean>(false);
	private final SimpleObjectProperty<Boolean> rotateLockProperty = new SimpleObjectProperty<Boolean>(false);

	public SpImageView() {
		init();
	}

	public void load(InputStream inputStream) {
		load(new Image(inputStream));
	}

	private void load(Image image) {
		this.image = image;
		imageView.setImage(image);
		imageView.setFitHeight(image.getHeight());
		imageView.setFitWidth(image.getWidth());
		zoomExtend(null);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void load(Supplier<Image> supplier) {
		load(supplier.get());
	}

	private void init() {
		initContentPane();
		initActionPane();
		// Events
		contentPane.setOnScroll(e -> {
			if (e.getDeltaY() > 0)
				zoomPlus(null);
			else
				zoomMinus(null);
		});
		contentPane.setOnMousePressed(e -> {
			screenXStart = e.getScreenX();
			screenYStart = e.getScreenY();
			xStart = imageView.getX();
			yStart = imageView.getY();
			imageView.setCursor(Cursor.CLOSED_HAND);
		});
		contentPane.setOnMouseReleased(e -> {
			imageView.setCursor(Cursor.DEFAULT);
		});
		contentPane.setOnMouseDragged(e -> {
			imageView.setX(xStart + (e.getScreenX() - screenXStart));
			imageView.setY(yStart + (e.getScreenY() - screenYStart));
		});

	}

	private void initContentPane() {
		contentPane = new AnchorPane();
		imageView = new ImageView();
		imageView.setSmooth(true);
		imageView.setPreserveRatio(true);
		contentPane.getChildren().add(imageView);
		scrollPane = new ScrollPane(contentPane);
		VBox.setVgrow(scrollPane, Priority.ALWAYS);
		getChildren().add(scrollPane);
	}

	private void initActionPane() {
		actionPane = new StackPane();
		HBox buttonsPane = new HBox();
		buttonsPane.setAlignment(Pos.CENTER);
		Button buttonZoomPlus = new Button("",
				new ImageView(new Image(getClass().getResourceAsStream("/SpImageView/zoom-in.png"))));
		buttonZoomPlus.setOnAction(e -> {
			zoomPlus(e);
		});

		Button buttonZoomMinus = new Button("",
				new ImageView(new Image(getClass().getResourceAsStream("/SpImageView/zoom-out.png"))));
		buttonZoomMinus.setOnAction(e -> {
			zoomMinus(e);
		});

		
		Button buttonRotateLeft = new Button("",
				new ImageView(new Image(getClass().getResourceAsStream("/SpImageView/object-rotate-left.png"))));
		buttonRotateLeft.setOnAction(e -> {
			rotateLeft(e);
		});

		Button buttonRotateRight = new Button("",
				new ImageView(new Image(getClass().getResourceAsStream("/SpImageView/object-rotate-right.png"))));
		buttonRotateRight.setOnAction(e -> {
			rotateRight(e);
		});

		Button buttonZoomExtend = new Button("",
				new ImageView(new Image(getClass().getResourceAsStream("/SpImageView/zoom-fit-best.png"))));
		buttonZoomExtend.setOnAction(e -> {
			zoomExtend(e);
		});

		Button buttonCenterOne = new Button("",
				new ImageView(new Image(getClass().getResourceAsStream("/SpImageView/zoom-original.png"))));
		buttonCenterOne.setOnAction(e -> {
			centerOne(e);
		});

		buttonsPane.getChildren().add(buttonZoomPlus);
		buttonsPane.getChildren().add(buttonZoomMinus);
		buttonsPane.getChildren().add(buttonRotateLeft);
		buttonsPane.getChildren().add(buttonRotateRight);
		buttonsPane.getChildren().add(buttonZoomExtend);
		buttonsPane.getChildren().add(buttonCenterOne);
		buttonsPane.setSpacing(5);
		actionPane.getChildren().add(buttonsPane);
		getChildren().add(actionPane);

	}

	private void centerOne(ActionEvent actionEvent) {
		if (image == null)
			return;
		animate(imageView.xProperty(), ((scrollPane.getWidth() - image.getWidth()) / 2));
		animate(imageView.yProperty(), ((scrollPane.getHeight() - image.getHeight()) / 2));
		animate(imageView.fitWidthProperty(), image.getWidth());
		animate(imageView.fitHeightProperty(), image.getHeight());
	}

	private void zoomExtend(ActionEvent actionEvent) {
		if (image == null)
			return;
		Double factor = getPerfectZoomExtendFactor();
		animate(imageView.xProperty(), ((scrollPane.getWidth() - image.getWidth() * factor) / 2));
		animate(imageView.yProperty(), ((scrollPane.getHeight() - image.getHeight() * factor) / 2));
		animate(imageView.fitWidthProperty(), image.getWidth() * factor);
		animate(imageView.fitHeightProperty(), image.getHeight() * factor);
	}

	private Double getPerfectZoomExtendFactor() {
		double factorX = (scrollPane.getWidth() / image.getWidth());
		double factorY = (scrollPane.getHeight() / image.getHeight());
		return Math.min(factorX, factorY);
	}

	private void zoomMinus(ActionEvent actionEvent) {
		if (zoomLockProperty.get())
			return;
		if (imageView.getFitWidth() < 150)
			return;
		zoomLockProperty.set(true);
		animate(imageView.xProperty(), imageView.getX() + (getZoomX() / 2));
		animate(imageView.yProperty(), imageView.getY() + (getZoomY() / 2));
		animate(imageView.fitWidthProperty(), imageView.getFitWidth() - getZoomX());
		animate(imageView.fitHeightProperty(), imageView.getFitHeight() - getZoomY());
		animate(zoomLockProperty, false);
	}

	private double getZoomX() {
		return imageView.getFitWidth() / 3.0;
	}

	private double getZoomY() {
		return imageView.getFitHeight() / 3.0;
	}

	private void zoomPlus(ActionEvent actionEvent) {
		if (zoomLockProperty.get())
			return;
		if (image == null || imageView.getFitWidth() > image.getWidth() * 2)
			return;
		zoomLockProperty.set(true);
		animate(imageView.xProperty(), imageView.getX() - (getZoomX() / 2));
		animate(imageView.yProperty(), imageView.getY() - (getZoomY() / 2));
		animate(imageView.fitWidthProperty(), imageView.getFitWidth() + getZoomX());
		animate(imageView.fitHeightProperty(), imageView.getFitHeight() + getZoomY());
		animate(zoomLockProperty, false);
	}

	private void rotateLeft(ActionEvent actionEvent) {
		if (rotateLockProperty.get())
			return;
		rotateLockProperty.set(true);
		animate(imageView.rotateProperty(), imageView.getRotate() - 90);
		animate(rotateLockProperty, false);
	}

	private void rotateRight(ActionEvent actionEvent) {
		if (rotateLockProperty.get())
			return;
		rotateLockProperty.set(true);
		animate(imageView.rotateProperty(), imageView.getRotate() + 90);
		animate(rotateLockProperty, false);
	}

	private <T> void animate(WritableValue<T> target, T endValue) {
		animate(new KeyValue(target, endValue));
	}

	private void animate(KeyValue keyValue) {
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().add(new KeyFrame(Duration.seconds(0.3), keyValue));
		timeline.play();
	}

	public void clear() {
		image = null;
		imageView.setImage(null);
	}
}
