/*
 * Builds a resizable, self-sizing window panel for JavaFX screens, made of a title toolbar, a
 * center loaded from an FXML file named after the concrete class, and a status bar holding
 * messages, a busy indicator and a resize grip. Sizing starts only once the panel is on screen and
 * measured; from then on, listeners recompute the size whenever the scene, the parent, the bars or
 * the maximized flag change. Subclasses register a ModeloFX first and then bind input components
 * to its properties through registraComponente, which also builds the Enter/Escape focus order.
 * Model annotations found by reflection turn into required marks, length filters and decimal
 * masks. The panel is opened and closed through a SlayerManager, which must be set once before
 * open is used.
 */
package br.sg3.gui.form.base;

import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.base.ISpComponent;
import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.Sg3PropertyException;
import br.sg3.gui.base.annotation.ComprimentoMaximo;
import br.sg3.gui.base.annotation.Decimal;
import br.sg3.gui.base.annotation.Obrigatorio;
import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.action.SpCheckBox;
import br.sg3.gui.comps.action.SpComboBox;
import br.sg3.gui.comps.input.SpNumberField;
import br.sg3.gui.comps.input.SpPasswordField;
import br.sg3.gui.comps.input.SpTextArea;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.comps.input.util.FiltroInteiro;
import br.sg3.gui.comps.input.util.FiltroMaximoCaracteres;
import br.sg3.gui.comps.input.util.Mascara;
import br.sg3.gui.comps.input.util.MascaraDecimal;
import br.sg3.gui.comps.input.util.StringConverterBigDecimal;
import br.sg3.gui.comps.input.util.StringConverterCEP;
import br.sg3.gui.comps.input.util.StringConverterCNPJ;
import br.sg3.gui.comps.input.util.StringConverterCPF;
import br.sg3.gui.comps.input.util.StringConverterCPFouCNPJ;
import br.sg3.gui.comps.input.util.StringConverterDate;
import br.sg3.gui.comps.input.util.StringConverterDouble;
import br.sg3.gui.comps.input.util.StringConverterLocalDate;
import br.sg3.gui.comps.input.util.StringConverterLocalTime;
import br.sg3.gui.comps.input.util.StringConverterLong;
import br.sg3.gui.comps.input.util.StringConverterTelefone;
import br.sg3.gui.comps.input.util.calendario.MascaraData;
import br.sg3.gui.comps.view.SpLabel;
import br.sg3.gui.comps.view.SpLabelSituacao;
import br.sg3.gui.properties.converter.StringIntegerConverter;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.sg3.platcomutil.ejb.Sg3EjbExceptionType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.Callback;
import javafx.util.Duration;

public abstract class Slayer extends VBox {

	/**
	 * Sets the status bar's min and preferred height and the progress indicator's size; half of
	 * it, 16, is the grip's fixed height.
	 */
	private static final int STATUSBAR_HEIGHT = 32;
	
	private HBox boxPaneToolBarLeft;
	private HBox boxPaneToolBarRigth;

	private SlayerManager manager;
	private Runnable run;
	/**
	 * Run in registration order by close, after the single close action.
	 */
	private List<Runnable> listaExitListeners = new ArrayList<>();
	
	private Label labelMensagem;
	
	/**
	 * Set as the constructor's last step; open refuses to run while it is still false.
	 */
	private boolean superConstrutor = false;
	private DoubleProperty width;
	private DoubleProperty height;
	private BooleanProperty maximizado;
	private StringProperty title;
	/**
	 * Null until set; read only by the non-animated resize paths, where a positive value replaces
	 * the computed minimum size.
	 */
	private Double larguraMinina;
	private Double alturaMinina;
	private String mensagemPadrao = "";
	/**
	 * Static, so it is shared by every instance and keyed by the message type's enum name.
	 */
	private static Map<String, ImageView> cacheImagens = new HashMap<>();
	private ProgressIndicator progressIndicator;
	/**
	 * Counts nested startProcess calls; the panel stays disabled until the count drops back to
	 * zero.
	 */
	private AtomicInteger processos = new AtomicInteger();
	
	/**
	 * Registration order of input components; it defines Enter/Escape navigation and the search
	 * for the first enabled field.
	 */
	private List<Node> nodes = new ArrayList<>();
	private Node focusedComponent;
	
	private Region nodeCenter;
	private Region nodeToolBar;
	private Region nodeStatusBar;
	/**
	 * The center's preferred size as declared in the FXML, captured once before the center is
	 * switched to computed sizing; updateSize adds the bar overheads to it.
	 */
	private double prefWidthCenter;
	private double prefHeightCenter;
	/**
	 * Scene coordinates and panel size recorded on mouse press in the status bar; the drag handler
	 * resizes relative to them.
	 */
	private double x;
	private double y;
	private double startW;
	private double startH;
	private ModeloFX<?> modelo;
	/**
	 * Maps each model property to the component bound to it, so that validation errors can be
	 * marked on the right component.
	 */
	private final HashMap<Property<?>, ISpComponent> properties = new HashMap<>();
	private ChangeListener<? super Number> updateSizeSemAnimacao;
	private ChangeListener<? super Boolean> updateSizeComAnimacao;

	/**
	 * Builds the three parts in a fixed order. getCenter is overridable and loads the FXML from
	 * this constructor, so FXML injection happens before any subclass field initializers run.
	 */
	public Slayer() {
		boxPaneToolBarLeft = new HBox(2);
		boxPaneToolBarRigth = new HBox(2);
		width = new SimpleDoubleProperty();
		height = new SimpleDoubleProperty();
		maximizado = new SimpleBooleanProperty(false);
		
		setSpacing(5);
		
		// The casts to Region require each part to be a Region; the height listeners and the
		// resize math depend on Region sizes.
		nodeToolBar = (Region) getToolBar();
		nodeCenter = (Region) getCenter();
		nodeStatusBar = (Region) getStatusBar();
		getChildren().add(nodeToolBar);
		getChildren().add(nodeCenter);
		getChildren().add(nodeStatusBar);

		configuraTamanhos();
		
		getStyleClass().add("slayer");
		for (Node n : getChildren()) {
			n.getStyleClass().add("subPanel");
		}
		
		// Marks construction as complete for the check in open.
		superConstrutor = true;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void configuraTamanhos() {
		// Any change in scene, parent or one of these heights re-runs the readiness test below, so
		// it does not matter which of them settles last.
		List<ObservableValue<?>> observables = new ArrayList<>();
		observables.add(sceneProperty());
		observables.add(parentProperty());
		observables.add(heightProperty());
		observables.add(nodeToolBar.heightProperty());
		observables.add(nodeCenter.heightProperty());
		observables.add(nodeStatusBar.heightProperty());
		
		// Espera o slayer estar na tela, com todas as partes medidas, para configurar os tamanhos uma única vez
		ChangeListener roda = new ChangeListener() {
			boolean jaAbriuEsseSlayerNaTela;
			@Override
			public void changed(ObservableValue obs, Object oldValue, Object newValue) {
				if(jaAbriuEsseSlayerNaTela) {
					return;
				}
				// The center's scene and parent must exist and all three parts must have a nonzero
				// measured height; any missing condition just waits for the next change.
				if (nodeCenter.getScene() == null) {
					return;
				}
				if (nodeCenter.getParent() == null) {
					return;
				}
				if (nodeToolBar.getHeight() == 0) {
					return;
				}
				if (nodeCenter.getHeight() == 0) {
					return;
				}
				if (nodeStatusBar.getHeight() == 0) {
					return;
				}
				// Set before the deferred work so that further notifications in the same pulse do
				// not schedule it twice.
				jaAbriuEsseSlayerNaTela = true;
				// Removing the listeners and continuing are deferred to a later FX thread run,
				// outside the notification that is in progress.
				Platform.runLater(() -> {
					observables.forEach(o -> o.removeListener(this));
					configuraTamanhosContinuacao();
				});
			}
		};
		observables.forEach(l -> l.addListener(roda));
	}

	private void configuraTamanhosContinuacao() {
		// Kept in fields so close can remove exactly these listener instances later.
		updateSizeSemAnimacao = (obs, o, n) -> updateSize();
		updateSizeComAnimacao = (obs, o, n) -> updateSize(true);
		
		nodeToolBar.heightProperty().addListener(updateSizeSemAnimacao);
		nodeStatusBar.heightProperty().addListener(updateSizeSemAnimacao);
		// getScene and getParent are known to be non-null here because the readiness test required
		// them; the parent must also be a Region.
		getScene().widthProperty().addListener(updateSizeSemAnimacao);
		getScene().heightProperty().addListener(updateSizeSemAnimacao);
		((Region) getParent()).widthProperty().addListener(updateSizeSemAnimacao);
		((Region) getParent()).heightProperty().addListener(updateSizeSemAnimacao);
		
		// -1 is Region.USE_COMPUTED_SIZE and NEGATIVE_INFINITY is USE_PREF_SIZE; only an explicit
		// FXML size is kept, otherwise 0 is used and a notice goes to stderr.
		if (nodeCenter.getPrefWidth() != -1 && nodeCenter.getPrefWidth() != Double.NEGATIVE_INFINITY) {
			prefWidthCenter = nodeCenter.getPrefWidth();
		} else {
			System.err.println(getClass().getSimpleName() + ":\tPrefWidth não definido.");
			prefWidthCenter = 0;
		}
		if (nodeCenter.getPrefHeight() != -1 && nodeCenter.getPrefHeight() != Double.NEGATIVE_INFINITY) {
			prefHeightCenter = nodeCenter.getPrefHeight();
		} else {
			System.err.println(getClass().getSimpleName() + ":\tPrefHeight não definido.");
			prefHeightCenter = 0;
		}
		
		// Clears the FXML sizes so the VBox can size the center; setLargura and setAltura later
		// write explicit values back onto it.
		nodeCenter.setPrefWidth(-1);
		nodeCenter.setMaxWidth(-1);
		nodeCenter.setPrefHeight(-1);
		nodeCenter.setMaxHeight(-1);
		
		VBox.setVgrow(nodeToolBar, Priority.NEVER);
		// Only the center absorbs extra vertical space, so the toolbar and status bar keep their
		// natural heights.
		VBox.setVgrow(nodeCenter, Priority.ALWAYS);
		VBox.setVgrow(nodeStatusBar, Priority.NEVER);
		
		updateSize();
		
		// Added last, so only maximize toggles made after the first layout animate.
		maximizado.addListener(updateSizeComAnimacao);
	}
	
	void updateSize() {
		updateSize(false);
	}
	
	/**
	 * Target size is the FXML center size plus the fixed overhead. Example: prefWidthCenter 600
	 * gives width 612; prefHeightCenter 400 with a 70 px toolbar and a 32 px status bar gives
	 * 400+70+32+21 = 523. The result is clamped to the parent, and setters clamp again to the
	 * scene.
	 */
	void updateSize(boolean animado) {
		width.set(prefWidthCenter + getDiferencaLarguraNodeCentro());
		height.set(prefHeightCenter + getDiferencaAlturaNodeCentro());

		// width and height are still stored when detached, so a later call once attached uses
		// current values.
		if(getParent()==null || getScene()==null) {
			return;
		}
		Region parent = (Region) getParent();

		// Maximized fills the parent exactly. A parent larger than the scene is only reported to
		// stderr, because the setters clamp to the scene anyway.
		if (maximizado.get()) {
			if(parent.getWidth()>getScene().getWidth()) {
				System.err.println("parent.getWidth() > getScene().getWidth()");
			}
			if(parent.getHeight()>getScene().getHeight()) {
				System.err.println("parent.getHeight() > getScene().getHeight()");
			}
			setAltura(parent.getHeight(), animado);
			setLargura(parent.getWidth(), animado);
		} else {
			// Not maximized: each dimension takes the smaller of the target and the parent's size.
			if (height.get() > parent.getHeight()) {
				setAltura(parent.getHeight(), animado);
			} else {
				setAltura(height.get(), animado);
			}

			if (width.get() > parent.getWidth()) {
				setLargura(parent.getWidth(), animado);
			} else {
				setLargura(width.get(), animado);
			}
		}
	}
	
	/**
	 * Applies a total width to both the panel and the center, the center getting the width minus
	 * 12. Example: a request of 812 sets the panel to 812 and the center to 800.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void setLargura(double largura, boolean animado) {
		// Larger than the scene: retries once with the scene width, which then passes this check.
		if(largura>getScene().getWidth()) {
			setLargura(getScene().getWidth(), animado);
			return;
		}
		// Animates min, pref and max together over 0.2 s. Here the minimum width is pinned to the
		// target, and larguraMinina is not consulted.
		if (animado) {
			Duration duration = Duration.seconds(0.2);
			Timeline timeline = new Timeline();
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(nodeCenter.minWidthProperty(), largura - getDiferencaLarguraNodeCentro())));
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(nodeCenter.prefWidthProperty(), largura - getDiferencaLarguraNodeCentro())));
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(nodeCenter.maxWidthProperty(), largura - getDiferencaLarguraNodeCentro())));
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(minWidthProperty(), largura)));
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(prefWidthProperty(), largura)));
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(maxWidthProperty(), largura)));
			timeline.play();
		} else {
			// A configured minimum lets the panel be squeezed below the target; otherwise min,
			// pref and max all equal the target, fixing the width.
			if(getLarguraMinina()!=null && getLarguraMinina()>0){
				nodeCenter.setMinWidth(getLarguraMinina() - getDiferencaLarguraNodeCentro());
				setMinWidth(getLarguraMinina());
			}else{
				nodeCenter.setMinWidth(largura - getDiferencaLarguraNodeCentro());
				setMinWidth(largura);
			}
			nodeCenter.setPrefWidth(largura - getDiferencaLarguraNodeCentro());
			nodeCenter.setMaxWidth(largura - getDiferencaLarguraNodeCentro());
			setPrefWidth(largura);
			setMaxWidth(largura);
		}
	}

	/**
	 * Height counterpart of setLargura: clamps to the scene height, gives the center the total
	 * minus the bar overhead, and applies alturaMinina only when not animated.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void setAltura(double altura, boolean animado) {
		if(altura>getScene().getHeight()) {
			setAltura(getScene().getHeight(), animado);
			return;
		}
		if (animado) {
			Duration duration = Duration.seconds(0.2);
			Timeline timeline = new Timeline();
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(nodeCenter.minHeightProperty(), altura - getDiferencaAlturaNodeCentro())));
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(nodeCenter.prefHeightProperty(), altura - getDiferencaAlturaNodeCentro())));
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(nodeCenter.maxHeightProperty(), altura - getDiferencaAlturaNodeCentro())));
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(minHeightProperty(), altura)));
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(prefHeightProperty(), altura)));
			timeline.getKeyFrames().add(new KeyFrame(duration, new KeyValue(maxHeightProperty(), altura)));
			timeline.play();
		} else {
			nodeCenter.setPrefHeight(altura - getDiferencaAlturaNodeCentro());
			nodeCenter.setMaxHeight(altura - getDiferencaAlturaNodeCentro());
			// A configured positive minimum height overrides the fixed minimum; without one, min
			// equals the requested height.
			if(getAlturaMinina()!=null && getAlturaMinina()>0){
				nodeCenter.setMinHeight(getAlturaMinina() - getDiferencaAlturaNodeCentro());
				setMinHeight(getAlturaMinina());
			}else{
				nodeCenter.setMinHeight(altura - getDiferencaAlturaNodeCentro());
				setMinHeight(altura);
			}
			setPrefHeight(altura);
			setMaxHeight(altura);
		}
	}

	/**
	 * Fixed horizontal overhead between the panel width and the center width: 12.
	 */
	private double getDiferencaLarguraNodeCentro() {
		return 6. * 2.;
	}

	/**
	 * Vertical overhead depends on the live bar heights, so it changes when a bar grows; this is
	 * why bar height changes trigger updateSize.
	 */
	private double getDiferencaAlturaNodeCentro() {
		return nodeToolBar.getHeight() + nodeStatusBar.getHeight() + 21.;
	}

	/**
	 * A manager can be assigned only once; a second call throws even with the same instance.
	 */
	public final void setManager(SlayerManager manager) {
		if(this.manager!=null) {
			throw new RuntimeException("Só pode haver um manager para a janela.");
		}
		this.manager = manager;
	}
	
	protected final void open(Supplier<Slayer> fornecedorDeSlayer) {
		open(fornecedorDeSlayer.get());
	}
	
	/**
	 * Both checks throw instead of failing later inside the manager. After delegating, this
	 * panel's status message goes back to the default.
	 */
	protected final void open(final Slayer slayer) {
		if(!this.superConstrutor) {
			throw new RuntimeException("O construtor da superclasse não foi chamado.");
		}
		if(manager == null) {
			throw new RuntimeException("Esqueceu de atribuir o manager.");
		}
		manager.open(slayer);
		clearMessage();
	}
	
	/**
	 * Checks only the node's own disable flag, not its ancestors, and does nothing when no
	 * component was registered.
	 */
	public void colocaFocoNoPrimeiroCampHabilitado() {
		for(Node node:nodes) {
			if (!node.disableProperty().get()) {
				node.requestFocus();
				break;
			}
		}
	}
	
	public boolean isCurrentSlayer() {
		return manager.isCurrentSlayer(this);
	}
	
	/**
	 * Only one close action is accepted; further behaviour on close goes through addExitListener.
	 */
	public final void setCloseAction(Runnable run) {
		if(this.run != null) {
			throw new RuntimeException("Só pode haver uma ação para fechar a janela.");
		}
		this.run = run;
	}

	/**
	 * Hook around closing: the default runs the close steps at once, and an override can run code
	 * before or after them or not call them at all.
	 */
	public void antesFecharEDepois(Runnable acaoFechar) {
		acaoFechar.run();
	}
	
	/**
	 * Detaches every sizing listener before notifying anyone, so a detached panel no longer reacts
	 * to scene or parent resizes.
	 */
	public void close() {
		antesFecharEDepois(() -> {
			// Each removal has its own try because getScene or getParent may already be null, or
			// the parent may not be a Region. Swallowing the exception lets the remaining removals
			// and the callbacks still run.
			try {
				nodeToolBar.heightProperty().removeListener(updateSizeSemAnimacao);
			} catch (Exception e) {}
			try {
				nodeStatusBar.heightProperty().removeListener(updateSizeSemAnimacao);
			} catch (Exception e) {}
			try {
				getScene().widthProperty().removeListener(updateSizeSemAnimacao);
			} catch (Exception e) {}
			try {
				getScene().heightProperty().removeListener(updateSizeSemAnimacao);
			} catch (Exception e) {}
			try {
				((Region) getParent()).widthProperty().removeListener(updateSizeSemAnimacao);
			} catch (Exception e) {}
			try {
				((Region) getParent()).heightProperty().removeListener(updateSizeSemAnimacao);
			} catch (Exception e) {}
			try {
				maximizado.removeListener(updateSizeComAnimacao);
			} catch (Exception e) {}
			// The single close action runs first, then every exit listener.
			if (run != null) {
				run.run();
			}
			listaExitListeners.forEach(Runnable::run);
		});
	}

	/**
	 * The title label is bound to the title property, so setTitle updates the toolbar text live;
	 * the two HBoxes collect buttons added later on the left and right.
	 */
	private Node getToolBar() {
		VBox vboxPane = new VBox();
		vboxPane.getStyleClass().add("toolBar");
		
		Label label = new Label();
		// getTitle throws when the concrete class lacks @SlayerTitle, which aborts construction.
		title = new SimpleStringProperty(getTitle(this.getClass()));
		label.textProperty().bind(titleProperty());
		label.getStyleClass().add("titulo");
		
		Pane box = new Pane();
		box.getStyleClass().add("box");
		AnchorPane anchorPane = new AnchorPane();
		HBox.setHgrow(anchorPane, Priority.ALWAYS);
		anchorPane.getChildren().add(box);
		AnchorPane.setTopAnchor(box, -1.0);
		AnchorPane.setBottomAnchor(box, 0.0);
		AnchorPane.setLeftAnchor(box, 0.0);
		AnchorPane.setRightAnchor(box, -1.0);
		DetalheTopoSlayer.install(box);
		vboxPane.getChildren().add(new HBox(label, anchorPane));
		
		BorderPane borderPane = new BorderPane();
		borderPane.setPadding(new Insets(3));
		borderPane.setLeft(boxPaneToolBarLeft);
		borderPane.setRight(boxPaneToolBarRigth);
		vboxPane.getChildren().add(borderPane);
		
		// A double click anywhere on the toolbar toggles the maximized flag, which animates a
		// resize once sizing is configured.
		vboxPane.setOnMouseClicked(e->{
			if (e.getClickCount()>1) {
				maximizado.set(!maximizado.get());
			}
		});
		
		return vboxPane;
	}

	/**
	 * Overridable source of the center; the default resolves the FXML relative to the concrete
	 * class's package and throws when it is missing. A failed load is rethrown unchecked.
	 */
	protected Node getCenter() {
		FXMLLoader loader = new FXMLLoader();
		// Example: ClienteController maps to ClienteView.fxml, while a class without "Controller"
		// in its name maps to its own name plus .fxml.
		String fxml  = this.getClass().getSimpleName().replaceAll("Controller", "View")+".fxml";
		URL fxmlResource = this.getClass().getResource(fxml);
		if(fxmlResource==null) {
			throw new RuntimeException("Arquivo \""+this.getClass().getPackage().getName().replace(".", "/")+"/"+fxml+"\" não encontrado.");
		}
		loader.setLocation(fxmlResource);
		// The panel itself is the FXML controller, so @FXML fields and handlers live in the
		// subclass.
		loader.setController(this);
		try {
			return loader.load();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * The message label fills the center and wraps, and the progress indicator and grip sit on the
	 * right. Press and drag on this bar resize the panel.
	 */
	private Node getStatusBar() {
		StackPane statusBar = new StackPane();
		statusBar.setPrefWidth(Double.MAX_VALUE);
		statusBar.setPrefHeight(STATUSBAR_HEIGHT);
		statusBar.setMinHeight(STATUSBAR_HEIGHT);

		BorderPane borderPane = new BorderPane();
		borderPane.setCenter(statusBar);

		// Indeterminate spinner, hidden until startProcess shows it.
		progressIndicator = new ProgressIndicator(-1);
		progressIndicator.setVisible(false);
		
		progressIndicator.setPrefSize(STATUSBAR_HEIGHT, STATUSBAR_HEIGHT);
		progressIndicator.setMaxSize(STATUSBAR_HEIGHT, STATUSBAR_HEIGHT);
		
		Grip grip = new Grip();
		// The grip is hidden while maximized; the drag handler also ignores drags then.
		maximizado.addListener((obs, o, n) -> grip.setVisible(!n));
		grip.setVisible(!maximizado.get());
		grip.setMaxHeight(STATUSBAR_HEIGHT / 2);
		grip.setMinHeight(STATUSBAR_HEIGHT / 2);
		
		HBox hBox = new HBox(progressIndicator, grip);
		hBox.setAlignment(Pos.BOTTOM_CENTER);
		borderPane.setRight(hBox);

		labelMensagem = new Label();
		labelMensagem.wrapTextProperty().set(true);
		statusBar.getChildren().add(labelMensagem);
		labelMensagem.setGraphic(null);
		labelMensagem.setText(mensagemPadrao);

		// Captures the starting point and size so each drag event computes an absolute size
		// instead of accumulating deltas.
		borderPane.setOnMousePressed(e -> {
			x = e.getSceneX();
			y = e.getSceneY();
			startW = getWidth();
			startH = getHeight();
		});

		borderPane.setOnMouseDragged(e -> {
			if (maximizado.get()) {
				return;
			}
			// The pointer delta is doubled. Example: from startW 600, dragging 50 px right
			// requests 700. The setters then clamp to the scene.
			setLargura(startW + (e.getSceneX() - x) * 2, false);
			setAltura(startH + (e.getSceneY() - y) * 2, false);
		});
		
		return borderPane;
	}
	
	protected SlayerAction slayerAction() {
		return new SlayerAction();
	}

	/**
	 * The action supplies text, icon path, side and handler. The button takes the action's
	 * disabled state both ways and never takes keyboard focus, so it stays out of the form's focus
	 * chain.
	 */
	protected final void addtoolBarButton(SlayerAction slayerAction) {
		Objects.requireNonNull(slayerAction);
		Button button = new Button();
		button.getStyleClass().add("toolBarButton");
		button.setText(slayerAction.getTexto());
		button.setOnAction(e -> slayerAction.getAcao().run());
		button.setFocusTraversable(false);
		try {
			// The icon is loaded relative to the concrete class. Any failure, such as a missing
			// resource, is only printed, and the button is added without an icon.
			ImageView imageView = new ImageView(new Image(this.getClass().getResourceAsStream(slayerAction.getIcone())));
			button.setGraphic(imageView);
			button.setContentDisplay(ContentDisplay.TOP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Bidirectional, so disabling either the button or the action disables both.
		button.disableProperty().bindBidirectional(slayerAction.disabledProperty());
		// Only Side.LEFT goes left; every other value, null included, goes to the right box.
		if (slayerAction.getLadoNaToolbar() == Side.LEFT) {
			boxPaneToolBarLeft.getChildren().add(button);
		} else {
			boxPaneToolBarRigth.getChildren().add(button);
		}
		HBox.setHgrow(button, Priority.ALWAYS);
	}
	
	@Deprecated
	protected final void addtoolBarButton(Side ladoToolbar, SlayerAction slayerAction) {
		slayerAction.setLadoNaToolbar(ladoToolbar);
		addtoolBarButton(slayerAction);
	}
	
	
	/**
	 * The first action drives the main button and the others become menu items in the given order;
	 * fewer than two actions throws. Returns the button so the caller can adjust it further.
	 */
	public final Node addtoolBarSplitButton(Side ladoToolbar, SlayerAction... acoes) {
		Objects.requireNonNull(ladoToolbar);
		Objects.requireNonNull(acoes);
		if(acoes.length<2) {
			throw new RuntimeException("Para usar um SplitButton deve haver no mínimo 2 ações diferentes.");
		}
		// Menu item i-1 holds action i. Example: three actions give a main button for action 0 and
		// items for actions 1 and 2.
		MenuItem itens[] = new MenuItem[acoes.length-1];
		for (int i = 1; i < acoes.length; i++) {
			SlayerAction slayerAction = acoes[i];
			MenuItem menuItem = new MenuItem(slayerAction.getTexto());
			menuItem.setOnAction(e->slayerAction.getAcao().run());
			try {
				ImageView imageView = new ImageView(new Image(this.getClass().getResourceAsStream(slayerAction.getIcone())));
				menuItem.setGraphic(imageView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			menuItem.disableProperty().bindBidirectional(slayerAction.disabledProperty());
			itens[i-1] = menuItem;
		}
		SplitMenuButton button = new SplitMenuButton(itens);
		SlayerAction slayerAction = acoes[0];
		button.setText(slayerAction.getTexto());
		button.setOnAction(e -> slayerAction.getAcao().run());
		// The main button follows the action's disabled state one way only; the menu items are
		// bound both ways.
		slayerAction.disabledProperty().addListener((obs, o, n) -> button.setDisable(n));
		button.setDisable(slayerAction.isDisabled());
		try {
			ImageView imageView = new ImageView(new Image(this.getClass().getResourceAsStream(slayerAction.getIcone())));
			button.setGraphic(imageView);
			button.setContentDisplay(ContentDisplay.TOP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Objects.requireNonNull(ladoToolbar);
		button.getStyleClass().add("toolBarButton");
		// Underscore mnemonics are enabled only when the text contains one.
		button.setMnemonicParsing(slayerAction.getTexto().contains("_"));
		button.setFocusTraversable(false);
		
		if (ladoToolbar == Side.LEFT) {
			boxPaneToolBarLeft.getChildren().add(button);
		} else {
			boxPaneToolBarRigth.getChildren().add(button);
		}
		HBox.setHgrow(button, Priority.ALWAYS);
		return button;
	}
	
	public final void addtoolBarButtonFechar() {
		// The underscore in "_Fechar" marks the mnemonic letter; the button calls close, so
		// antesFecharEDepois still applies.
		addtoolBarButton(new SlayerAction("_Fechar", EToolbarIcon.ICO_FECHAR.getPath(), Side.RIGHT, this::close));
	}
	
	/**
	 * Restores the default message and removes any type icon; called on key presses, when opening,
	 * and when validation marks are cleared.
	 */
	protected final void clearMessage() {
		labelMensagem.setGraphic(null);
		labelMensagem.setText(getMensagemPadrao());
	}
	
	public final void addExitListener(Runnable run) {
		listaExitListeners.add(run);
	}
	
	protected final void showConsultaEfetuadaComSucesso() {
		show("Consulta realizada com sucesso.", Sg3EjbExceptionType.SUCESSO);
	}
	
	protected final void showOperacaoRealizadaComSucesso() {
		show("Operação realizada com sucesso.", Sg3EjbExceptionType.SUCESSO);
	}
	
	protected final void showSalvoComSucesso() {
		show("Salvo com sucesso.", Sg3EjbExceptionType.SUCESSO);
	}

	protected final void showAlerta(String msg) {
		show(msg, Sg3EjbExceptionType.ALERTA);
	}

	protected final void showMsg(String msg, Sg3EjbExceptionType sg3EjbExceptionType) {
		show(msg, sg3EjbExceptionType);
	}
	
	
	/**
	 * Turns the failed worker's exception into a Sg3EjbException and shows its message and type.
	 */
	protected final void show(WorkerStateEvent event) {
		Sg3EjbException e = Sg3EjbException.getException(event.getSource().getException());
		show(e.getMensagem(), e.getType());
	}
	
	protected final void show(Sg3EjbException e) {
		show(e.getMensagem(), e.getType());
	}
	
	/**
	 * With a null type the text changes but the previous icon stays.
	 */
	private final void show(String mensagem, Sg3EjbExceptionType tipo) {
		labelMensagem.setText(mensagem);
		if(tipo!=null) {
			labelMensagem.setGraphic(getImagen(tipo.name()));
		}
	}
	
	/**
	 * Builds the icon path from the type name under /img/t32 and caches the ImageView on first
	 * use, so later messages of the same type reuse that instance.
	 */
	private synchronized Node getImagen(String name) {
		ImageView img = cacheImagens.get(name);
		if (img == null) {
			String imgUrl = "/img/t32/IMG_MSG_" + name + ".png";
			img = new ImageView(new Image(this.getClass().getResourceAsStream(imgUrl)));
			cacheImagens.put(name, img);
		}
		return img;
	}
	
	/**
	 * Each call disables the whole panel, shows the spinner and increments the counter; pair every
	 * call with endProcess.
	 */
	protected final synchronized void startProcess() {
		disableProperty().set(true);
		progressIndicator.setVisible(true);
		processos.addAndGet(1);
	}

	/**
	 * Re-enables only when the last pending process ends. Example: two starts and one end leave
	 * the count at 1 and the panel disabled.
	 */
	protected final synchronized void endProcess() {
		if(processos.addAndGet(-1)==0) {
			progressIndicator.setVisible(false);
			disableProperty().set(false);
		}
	}
	
	/**
	 * Scans forward in registration order from ref, wrapping around and skipping disabled nodes
	 * and nodes not reachable through enabled ancestors.
	 */
	private Node getProximoNodeQuePodeReceberFoco(Node ref) {
		int indexCurrent = nodes.indexOf(ref);
		Node candidato;
		do {
			// Wraps past the end. Example: with 3 nodes and ref at index 2, the index becomes -1
			// and the candidate is index 0. A ref not in the list also starts at 0.
			indexCurrent = indexCurrent < nodes.size() - 1 ? indexCurrent : -1;
			candidato = nodes.get(++indexCurrent);
		} while (candidato.isDisable() || !estaNesteSlayer(candidato));
		return candidato;
	}
	
	/**
	 * Backward counterpart of the forward search, with the same skip rules.
	 */
	private Node getAnteriorNodeQuePodeReceberFoco(Node ref) {
		int indexCurrent = nodes.indexOf(ref);
		Node candidato;
		do {
			// Wraps before the start. Example: with 3 nodes and ref at index 0, the index becomes
			// 3 and the candidate is index 2.
			indexCurrent = indexCurrent != 0 ? indexCurrent : nodes.size();
			candidato = nodes.get(--indexCurrent);
		} while (candidato.isDisable() || !estaNesteSlayer(candidato));
		return candidato;
	 }

	/**
	 * Walks up from the node's parent and returns true only on reaching this panel. Meeting a
	 * disabled ancestor, or the root, first returns false, so fields inside disabled containers
	 * are skipped.
	 */
	private boolean estaNesteSlayer(Node candidato) {
		for(Parent p = candidato.getParent(); p!=null && !p.isDisable(); p = p.getParent()) {
			if(p==this) {
				return true;
			}
		}
		return false;
	}
	
	protected final Node getComponenteComFoco() {
		return focusedComponent;
	}
	
	/**
	 * Must run before any registration that applies model rules, since those throw while no model
	 * is set. Load and reset of the model clear every invalid mark and the status message.
	 */
	protected void registrarModelo(ModeloFX<?> modelo) {
		this.modelo = modelo;
		modelo.addAutoReflectionValidations();
		modelo.addOnLoad(this::limparValidacoes);
		modelo.addOnReset(this::limparValidacoes);
	}
	
	@SuppressWarnings("unchecked")
	protected final void registraComponente(ISpComponent iSpComponent) {
		registraComponente(iSpComponent, null);
	}
	
	/**
	 * Chooses the binding by type, then by component class. A component of the wrong class fails
	 * the cast with ClassCastException. STRING, LOCAL_TIME and LOCAL_DATE with an unmatched
	 * component class fall through to the final unsupported-type exception.
	 */
	protected final void registraComponente(ETipoBinding tipoBinding, ISpComponent iSpComponent, Property<?> property) {
		
		if(tipoBinding==null) {
			throw new RuntimeException("tipoBinding não pode ser nulo.");
		}
		if(iSpComponent==null) {
			throw new RuntimeException("iSpComponent não pode ser nulo.");
		}
		if(property==null) {
			throw new RuntimeException("property não pode ser nula.");
		}
		
		// SpNumberField is handled as a SpTextField, so it gets the plain text binding.
		if (tipoBinding == ETipoBinding.STRING) {
			if (iSpComponent instanceof SpTextField || iSpComponent instanceof SpNumberField) {
				SpTextField spTextField = (SpTextField) iSpComponent;
				@SuppressWarnings("unused")
				Property<String> stringProperty = (Property<String>) property;
				registraComponenteTipoString(spTextField, stringProperty);
				return;
			} else if (iSpComponent instanceof SpTextArea) {
				SpTextArea spTextArea = (SpTextArea) iSpComponent;
				@SuppressWarnings("unused")
				Property<String> stringProperty = (Property<String>) property;
				registraComponenteTipoString(spTextArea, stringProperty);
				return;
			} else if (iSpComponent instanceof SpLabel) {
				SpLabel spLabel = (SpLabel) iSpComponent;
				registraComponenteTipoString(spLabel, property);
				return;
			} else if (iSpComponent instanceof SpPasswordField) {
				SpPasswordField passwordField = (SpPasswordField) iSpComponent;
				registraComponenteTipoString(passwordField, (Property<String>) property);
				return;
			}
		}
		
		if(tipoBinding == ETipoBinding.BOOLEAN) {
			SpCheckBox spCheckBox = (SpCheckBox) iSpComponent;
			@SuppressWarnings("unused")
			Property<Boolean> booleanProperty = (Property<Boolean>) property;
			registraComponenteTipoBoolean(spCheckBox, booleanProperty);
			return;
		}
		
		// CPF, CNPJ, CPF_OU_CNPJ, TELEFONE and CEP all expect a SpTextField bound to a String
		// property; each differs only in mask or converter.
		if(tipoBinding == ETipoBinding.CPF) {
			SpTextField spTextField = (SpTextField) iSpComponent;
			@SuppressWarnings("unused")
			Property<String> stringProperty = (Property<String>) property;
			registraComponenteTipoCpf(spTextField, stringProperty);
			return;
		}
		
		if(tipoBinding == ETipoBinding.CNPJ) {
			SpTextField spTextField = (SpTextField) iSpComponent;
			@SuppressWarnings("unused")
			Property<String> stringProperty = (Property<String>) property;
			registraComponenteTipoCnpj(spTextField, stringProperty);
			return;
		}
		
		if(tipoBinding == ETipoBinding.CPF_OU_CNPJ) {
			SpTextField spTextField = (SpTextField) iSpComponent;
			@SuppressWarnings("unused")
			Property<String> stringProperty = (Property<String>) property;
			registraComponenteTipoCpfOuCnpj(spTextField, stringProperty);
			return;
		}
		
		if(tipoBinding == ETipoBinding.TELEFONE) {
			SpTextField spTextField = (SpTextField) iSpComponent;
			@SuppressWarnings("unused")
			Property<String> stringProperty = (Property<String>) property;
			registraComponenteTipoTelefone(spTextField, stringProperty);
			return;
		}
		
		if(tipoBinding == ETipoBinding.CEP) {
			SpTextField spTextField = (SpTextField) iSpComponent;
			@SuppressWarnings("unused")
			Property<String> stringProperty = (Property<String>) property;
			registraComponenteTipoCep(spTextField, stringProperty);
			return;
		}
		
		if(tipoBinding == ETipoBinding.INTEGER) {
			SpTextField spTextField = (SpTextField) iSpComponent;
			@SuppressWarnings("unused")
			Property<Integer> integerProperty = (Property<Integer>) property;
			registraComponenteTipoInteger(spTextField, integerProperty);
			return;
		}
		
		if(tipoBinding == ETipoBinding.LONG) {
			SpTextField spTextField = (SpTextField) iSpComponent;
			@SuppressWarnings("unused")
			Property<Long> longProperty = (Property<Long>) property;
			registraComponenteTipoLong(spTextField, longProperty);
			return;
		}
		
		if(tipoBinding == ETipoBinding.BIG_DECIMAL) {
			SpTextField spTextField = (SpTextField) iSpComponent;
			@SuppressWarnings("unused")
			Property<BigDecimal> bigDecimaProperty = (Property<BigDecimal>) property;
			registraComponenteTipoBigDecimal(spTextField, bigDecimaProperty);
			return;
		}
		
		if(tipoBinding == ETipoBinding.LOCAL_TIME) {
			if (iSpComponent instanceof SpTextField) {
				SpTextField spTextField = (SpTextField) iSpComponent;
				@SuppressWarnings("unused")
				Property<LocalTime> localTimeProperty = (Property<LocalTime>) property;
				registraComponenteTipoLocalTime(spTextField, localTimeProperty);
				return;
			} else if (iSpComponent instanceof Label) {
				Label label = (Label) iSpComponent;
				@SuppressWarnings("unused")
				Property<LocalTime> localTimeProperty = (Property<LocalTime>) property;
				registraComponenteTipoLocalTime(label, localTimeProperty);
				return;
			}
		}
		
		if(tipoBinding == ETipoBinding.LOCAL_DATE) {
			if (iSpComponent instanceof SpTextField) {
				SpTextField spTextField = (SpTextField) iSpComponent;
				@SuppressWarnings("unused")
				Property<LocalDate> localDateProperty = (Property<LocalDate>) property;
				registraComponenteTipoLocalDate(spTextField, localDateProperty);
				return;
			} else if (iSpComponent instanceof Label) {
				Label label = (Label) iSpComponent;
				@SuppressWarnings("unused")
				Property<LocalDate> localDateProperty = (Property<LocalDate>) property;
				registraComponenteTipoLocalDate(label, localDateProperty);
				return;
			}
		}
		
		if(tipoBinding == ETipoBinding.DATE) {
			SpTextField spTextField = (SpTextField) iSpComponent;
			@SuppressWarnings("unused")
			Property<Date> dateProperty = (Property<Date>) property;
			registraComponenteTipoDate(spTextField, dateProperty);
			return;
		}
		
		if(tipoBinding == ETipoBinding.OBJETO_COMBO_BOX) {
			@SuppressWarnings("rawtypes")
			SpComboBox spComboBox = (SpComboBox) iSpComponent;
			registraComponenteTipoObjetoComboBox(spComboBox, property);
			return;
		}
		
		if(tipoBinding == ETipoBinding.OBJETO_CHECK_BOX) {
			SpCheckBox spCheckBox = (SpCheckBox) iSpComponent;
			registraComponenteTipoObjetoCheckBox(spCheckBox, property);
			return;
		}
		
		if(tipoBinding == ETipoBinding.OBJETO_TEXT_FIELD) {
			SpTextField spTextField = (SpTextField) iSpComponent;
			registraComponenteTipoObjetoTextField(spTextField, property);
			return;
		}
		
		if(tipoBinding == ETipoBinding.SITUACAO) {
			SpLabelSituacao label = (SpLabelSituacao) iSpComponent;
			registraComponenteTipoSituacao(label, property);
			return;
		}
		
		if(tipoBinding == ETipoBinding.DOUBLE) {
			SpTextField spTextField = (SpTextField) iSpComponent;
			@SuppressWarnings("unused")
			Property<Double> doubleProperty = (Property<Double>) property;
			registraComponenteTipoDouble(spTextField, doubleProperty);
			return;
		}
		// Reached for unlisted types and for the unmatched component classes of the branches
		// above.
		throw new RuntimeException(String.format("ETipoBinding %s ainda não suportado", tipoBinding));
	}

	/**
	 * Display only: the label is filled once now, then on every change. It is not added to the
	 * focus order or to the validation map.
	 */
	protected void registraComponenteTipoLocalTime(Label label, Property<LocalTime> localTimeProperty) {
		StringConverterLocalTime conveter = new StringConverterLocalTime();
		label.setText(localTimeProperty.getValue() == null ? "" : conveter.toString(localTimeProperty.getValue()));
		localTimeProperty.addListener((obs, oldValue, newValue) -> {
			label.setText(new StringConverterLocalTime().toString(newValue));
		});
	}
	
	/**
	 * Model rules run first and the mask then limits input to the ##:##:## shape. The converter
	 * parses the text into the property and formats it back.
	 */
	protected void registraComponenteTipoLocalTime(SpTextField spTextField, Property<LocalTime> localTimeProperty) {
		aplicarRegrasModelo(spTextField, localTimeProperty);
		registraComponente(spTextField);
		Mascara.installMask("##:##:##", spTextField);
		spTextField.textProperty().bindBidirectional(localTimeProperty, new StringConverterLocalTime());
		// On losing focus with a null value, the text is cleared, so input that never parsed into
		// a time does not stay visible.
		spTextField.focusedProperty().addListener((obs, o, n) -> {
			if (!n) {
				if (localTimeProperty.getValue() == null) {
					spTextField.setText("");
				}
			}
		});
	}
	
	protected void registraComponenteTipoLocalDate(Label label, Property<LocalDate> localDateProperty) {
		StringConverterLocalDate conveter = new StringConverterLocalDate();
		label.setText(localDateProperty.getValue() == null ? "" : conveter.toString(localDateProperty.getValue()));
		localDateProperty.addListener((obs, oldValue, newValue) -> {
			label.setText(new StringConverterLocalDate().toString(newValue));
		});
	}
	
	/**
	 * One-way display of the value's toString, empty for null; the field is registered for focus
	 * order but not for validation.
	 */
	protected void registraComponenteTipoObjetoTextField(SpTextField spTextField, Property<?> property) {
		registraComponente(spTextField);
		spTextField.setText(property.getValue() == null ? "" : property.getValue().toString());
		property.addListener((obs, oldValue, newValue) -> {
			spTextField.setText(newValue == null ? "" : newValue.toString());
		});
	}

	/**
	 * No mask is installed; a filter caps input at 18 characters, the length of the formatted CNPJ
	 * pattern used below.
	 */
	protected void registraComponenteTipoCpfOuCnpj(SpTextField spTextField, Property<String> stringProperty) {
		registraComponente(spTextField);
		FiltroMaximoCaracteres.installar(spTextField, 18);
		aplicarRegrasModelo(spTextField, stringProperty);
		StringConverterCPFouCNPJ stringConverterCPFouCNPJ = new StringConverterCPFouCNPJ();
		spTextField.textProperty().bindBidirectional(stringProperty, stringConverterCPFouCNPJ);
		// On losing focus the text is rewritten from the property through the converter, replacing
		// whatever was typed with the formatted value.
		spTextField.focusedProperty().addListener((obs, o, n) -> {
			if (!n) {
				spTextField.setText(stringConverterCPFouCNPJ.toString(stringProperty.getValue()));
			}
		});
	}
	
	protected void registraComponenteTipoTelefone(SpTextField spTextField, Property<String> stringProperty) {
		registraComponente(spTextField);
		aplicarRegrasModelo(spTextField, stringProperty);
		StringConverterTelefone stringConverterTelefone = new StringConverterTelefone();
		spTextField.textProperty().bindBidirectional(stringProperty, stringConverterTelefone);
		spTextField.focusedProperty().addListener((obs, o, n) -> {
			if (!n) {
				spTextField.setText(stringConverterTelefone.toString(stringProperty.getValue()));
			}
		});
	}

	/**
	 * The raw cast lets a wildcard property bind to the combo's value; the property's type must
	 * match the combo's items.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void registraComponenteTipoObjetoComboBox(SpComboBox<?> spComboBox, Property<?> property) {
		aplicarRegrasModelo(spComboBox, property);
		registraComponente(spComboBox);
		spComboBox.valueProperty().bindBidirectional((Property) property);
	}
	
	
	/**
	 * The property must really hold Booleans; the cast is unchecked.
	 */
	protected void registraComponenteTipoObjetoCheckBox(SpCheckBox spCheckBox, Property<?> property) {
		aplicarRegrasModelo(spCheckBox, property);
		registraComponente(spCheckBox);
		spCheckBox.selectedProperty().bindBidirectional((Property<Boolean>) property);
	}
	
	/**
	 * Display only. Later updates reread the property and show an empty text for null.
	 */
	protected void registraComponenteTipoSituacao(SpLabelSituacao label, Property<?> property) {
		label.setText(String.valueOf(property.getValue()));
		property.addListener((obs, o, n) -> label.setText(Objects.toString(property.getValue(), "")));
	}
	
	protected void registraComponenteTipoDouble(SpTextField spTextField, Property<Double> doubleProperty) {
		aplicarRegrasModelo(spTextField, doubleProperty);
		registraComponente(spTextField);
		if (!spTextField.getProperties().containsKey("value")) {
			spTextField.setAlignment(Pos.CENTER_RIGHT);
			spTextField.textProperty().bindBidirectional(doubleProperty, new StringConverterDouble());
		}
		spTextField.getStyleClass().add("spAlinharDireita");
	}
	
	/**
	 * Skips the model rules, so it needs no registered model, and its component is never marked
	 * invalid by isValido.
	 */
	protected void registraComponenteTipoBoolean(SpCheckBox spCheckBox, Property<Boolean> property) {
		registraComponente(spCheckBox);
		spCheckBox.selectedProperty().bindBidirectional(property);
	}

	protected void registraComponenteTipoBigDecimal(SpTextField spTextField, Property<BigDecimal> bigDecimaProperty) {
		aplicarRegrasModelo(spTextField, bigDecimaProperty);
		registraComponente(spTextField);
		if (!spTextField.getProperties().containsKey("value")) {
			spTextField.setAlignment(Pos.CENTER_RIGHT);
			spTextField.textProperty().bindBidirectional(bigDecimaProperty, new StringConverterBigDecimal());
		}
		spTextField.getStyleClass().add("bigDecimal");
		spTextField.getStyleClass().add("spAlinharDireita");
	}

	protected void registraComponenteTipoString(SpTextField spTextField, Property<String> stringProperty) {
		aplicarRegrasModelo(spTextField, stringProperty);
		registraComponente(spTextField);
		spTextField.textProperty().bindBidirectional(stringProperty);
	}

	/**
	 * Skips the model rules, so the text area gets no required mark or length filter and is not in
	 * the validation map.
	 */
	protected void registraComponenteTipoString(SpTextArea spTextArea, Property<String> stringProperty) {
		registraComponente(spTextArea);
		spTextArea.textProperty().bindBidirectional(stringProperty);
	}
	
	/**
	 * Accepts any property type and shows its toString, empty for null; the update is one way,
	 * from property to label.
	 */
	protected void registraComponenteTipoString(SpLabel spLabel, Property<?> property) {
		registraComponente(spLabel);
		spLabel.setText(property.getValue()!=null?property.getValue().toString():"");
		property.addListener((obs,o,n)->{
			spLabel.setText(n!=null?n.toString():"");
		});
	}

	/**
	 * Same binding as a text field, with the property also recorded for validation marking.
	 */
	protected void registraComponenteTipoString(SpPasswordField passwordField, Property<String> stringProperty) {
		aplicarRegrasModelo(passwordField, stringProperty);
		registraComponente(passwordField);
		properties.put(stringProperty, passwordField);
		passwordField.textProperty().bindBidirectional(stringProperty);
	}

	/**
	 * Records property to component for isValido, then searches the model's fields for that
	 * property and applies its annotations. Reflection access errors are only printed and the
	 * binding goes ahead without them.
	 */
	private void aplicarRegrasModelo(ISpComponent iSpComponent, Property<?> property) {
		if (modelo == null) {
			throw new RuntimeException("É preciso registrar o modelo primeiro.");
		}
		properties.put(property, iSpComponent);
		try {
			addRegrasValidacaoModelo(iSpComponent, property, modelo.getClass().getDeclaredFields(), modelo);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recursively walks fields declared directly on each model class, superclass fields not
	 * included, descending into nested ModeloFX values. It matches the target by object identity,
	 * not by name.
	 */
	private void addRegrasValidacaoModelo(ISpComponent iSpComponent, Property<?> property, Field[] fields, Object objetoModelo) throws IllegalAccessException {
		for (Field field : fields) {
			field.setAccessible(true);
			// Null fields cannot be the target or contain it, so they are skipped.
			if(field.get(objetoModelo)==null) {
				continue;
			}
			if(field.get(objetoModelo) instanceof ModeloFX) {
				addRegrasValidacaoModelo(iSpComponent, property, field.get(objetoModelo).getClass().getDeclaredFields(), field.get(objetoModelo));
			}
			// Identity comparison: the annotations of the field holding this exact property
			// instance are the ones applied.
			if (field.get(objetoModelo) == property) {
				if (field.isAnnotationPresent(Obrigatorio.class)) {
					iSpComponent.obrigatorioProperty().set(true);
				}
				// The length and decimal annotations only affect SpTextField components; other
				// components get only the required mark.
				if(iSpComponent instanceof SpTextField) {
					if (field.isAnnotationPresent(ComprimentoMaximo.class)) {
						ComprimentoMaximo annotation = field.getAnnotation(ComprimentoMaximo.class);
						// A zero or negative maximum is a model declaration error and stops
						// registration with an exception.
						if(annotation.value() <= 0) {
							throw new RuntimeException(
								"Propriedade " + field.getName() +
								"\nComprimentoMaximo precisa ser maior que 0.");
						}
						FiltroMaximoCaracteres.installar((SpTextField)iSpComponent, annotation.value());
					}
					// Requires 0 < escala < precisao. Example: precisao 10 with escala 2 passes;
					// escala 0 or escala >= precisao throws. Because escala >= precisao is tested
					// first, a negative scale with a larger precision reaches the last check.
					if (field.isAnnotationPresent(Decimal.class)) {
						Decimal annotation = field.getAnnotation(Decimal.class);
						int precisao = annotation.precisao();
						int escala = annotation.escala();
						if(escala>=precisao) {
							throw new Sg3EjbException(0, "Propriedade "+field.getName()+" esta errado:\n\tA escala tem que ser menor que o a precisão\n", Sg3EjbExceptionType.ERRO);
						}
						if(escala==0) {
							throw new Sg3EjbException(0, "A anotação de decimal da propriedade "+field.getName()+" com escala 0 não faz sentido.\nExperimente remover a anotação decimal do modelo e registrar o componente como integer.", Sg3EjbExceptionType.ERRO);
						}
						if(escala<0) {
							throw new Sg3EjbException(0, "A escala não pode ser negativa.", Sg3EjbExceptionType.ERRO);
						}
						// The mask's BigDecimal property is stored under "value", which the Double
						// and BigDecimal registrations check before binding the text, and is bound
						// to the model property.
						MascaraDecimal mascaraDecimal = new MascaraDecimal((SpTextField) iSpComponent, precisao, escala, annotation.permitirValorNegativo());
						((SpTextField) iSpComponent).getProperties().put("value", mascaraDecimal.bigDecimalProperty());
						mascaraDecimal.bigDecimalProperty().bindBidirectional((Property<BigDecimal>) property);
					}
				}
			}
		}
	}

	/**
	 * Integer filter plus converter; the right-align style class is added before registration.
	 */
	protected void registraComponenteTipoInteger(SpTextField spTextField, Property<Integer> integerProperty) {
		aplicarRegrasModelo(spTextField, integerProperty);
		spTextField.getStyleClass().add("spAlinharDireita");
		registraComponente(spTextField);
		FiltroInteiro.instalar(spTextField);
		spTextField.textProperty().bindBidirectional(integerProperty, new StringIntegerConverter());
	}
	
	/**
	 * Same as the Integer binding, with a Long converter.
	 */
	protected void registraComponenteTipoLong(SpTextField spTextField, Property<Long> longProperty) {
		aplicarRegrasModelo(spTextField, longProperty);
		spTextField.getStyleClass().add("spAlinharDireita");
		registraComponente(spTextField);
		FiltroInteiro.instalar(spTextField);
		spTextField.textProperty().bindBidirectional(longProperty, new StringConverterLong());
		
	}

	/**
	 * The date mask exposes its own LocalDate property, which is bound to the model instead of the
	 * raw text.
	 */
	protected void registraComponenteTipoLocalDate(SpTextField spTextField, Property<LocalDate> localDateProperty) {
		aplicarRegrasModelo(spTextField, localDateProperty);
		registraComponente(spTextField);
		MascaraData mascaraData = new MascaraData(spTextField, ETipoBinding.LOCAL_DATE);
		mascaraData.localDateProperty().bindBidirectional(localDateProperty);
		spTextField.focusedProperty().addListener((obs, o, n) -> {
			if (!n) {
				if (localDateProperty.getValue() == null) {
					spTextField.setText("");
				}
			}
		});
	}

	/**
	 * Here the mask only shapes the input; the text itself is bound through StringConverterDate.
	 */
	protected void registraComponenteTipoDate(SpTextField spTextField, Property<Date> dateProperty) {
		aplicarRegrasModelo(spTextField, dateProperty);
		registraComponente(spTextField);
		new MascaraData(spTextField, ETipoBinding.DATE);
		spTextField.textProperty().bindBidirectional(dateProperty, new StringConverterDate());
		spTextField.focusedProperty().addListener((obs, o, n) -> {
			if (!n) {
				if (dateProperty.getValue() == null) {
					spTextField.setText("");
				}
			}
		});
	}

	/**
	 * Fixed CPF mask with a converter between the masked text and the stored string.
	 */
	protected void registraComponenteTipoCpf(SpTextField spTextField, Property<String> stringProperty) {
		aplicarRegrasModelo(spTextField, stringProperty);
		registraComponente(spTextField);
		Mascara.installMask("###.###.###-##", spTextField);
		spTextField.textProperty().bindBidirectional(stringProperty, new StringConverterCPF());
	}

	/**
	 * Fixed CNPJ mask with its converter.
	 */
	protected void registraComponenteTipoCnpj(SpTextField spTextField, Property<String> stringProperty) {
		aplicarRegrasModelo(spTextField, stringProperty);
		registraComponente(spTextField);
		Mascara.installMask("##.###.###/####-##", spTextField);
		spTextField.textProperty().bindBidirectional(stringProperty, new StringConverterCNPJ());
	}
	
	/**
	 * Fixed CEP mask with its converter.
	 */
	protected void registraComponenteTipoCep(SpTextField spTextField, Property<String> stringProperty) {
		aplicarRegrasModelo(spTextField, stringProperty);
		registraComponente(spTextField);
		Mascara.installMask("##.###-###", spTextField);
		spTextField.textProperty().bindBidirectional(stringProperty, new StringConverterCEP());
	}

	/**
	 * Adds the component to the focus order, at the end or right after depoisDesse; registering
	 * the same node twice throws. The component must be a Node, or the cast fails.
	 */
	protected final void registraComponente(ISpComponent iSpComponent, ISpComponent depoisDesse) {
		Node node = (Node) iSpComponent;
		if (nodes.contains(node)) {
			throw new RuntimeException("Um node só pode ser registrado uma vez.");
		}
		if (depoisDesse == null) {
			nodes.add(node);
		} else {
			// An unregistered depoisDesse gives indexOf -1, so the node is inserted at position 0.
			nodes.add(nodes.indexOf(depoisDesse) + 1, node);
		}
		// An event filter runs before the component's own handlers. Enter moves focus to the next
		// node and Escape to the previous one, switching tabs first, unless the component has its
		// own entry for that key.
		node.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode() == KeyCode.ENTER && iSpComponent.getEventos().get(KeyCode.ENTER) == null ) {
				Node nodeFoco = getProximoNodeQuePodeReceberFoco(node);
				selecionaTabQueContem(nodeFoco);
				nodeFoco.requestFocus();					
			} 
			if(e.getCode() == KeyCode.ESCAPE && iSpComponent.getEventos().get(KeyCode.ESCAPE) == null){
				Node nodeFoco = getAnteriorNodeQuePodeReceberFoco(node);
				selecionaTabQueContem(nodeFoco);
				nodeFoco.requestFocus();
			}
			// Any key without a component-specific entry clears the status message, so typing
			// removes a stale error.
			if(iSpComponent.getEventos().get(e.getCode())==null){
				clearMessage();
			}
		});
		// Only focus gains are tracked, so getComponenteComFoco keeps the last focused node after
		// focus leaves it.
		node.focusedProperty().addListener((obs, o, n) -> {
			if (n) {
				focusedComponent = node;
			}
		});
	}

	// Sobe pela hierarquia e seleciona a aba cujo conteúdo contém o node
	private void selecionaTabQueContem(Node node) {
		Node lastNode = node;
		for (Node parrent = node; parrent != null; parrent = parrent.getParent()) {
			if (parrent instanceof TabPane) {
				TabPane tabPane = (TabPane) parrent;
				for (Tab tab : tabPane.getTabs()) {
					if (lastNode.equals(tab.getContent())) {
						tabPane.getSelectionModel().select(tab);
					}
				}
			}
			lastNode = node;
			node = parrent;
		}
	}

	@Deprecated
	public final void setKeyActionOnAllNodes(KeyCode kc, Runnable ev) {
		putKeyActionOnAllNodes(kc, ev);
	}
	
	/**
	 * Hands the same key action to every registered component, in registration order.
	 */
	public final void putKeyActionOnAllNodes(KeyCode keyCode, Runnable runnable) {
		for(Node node:nodes) {
			if(ISpComponent.class.isAssignableFrom(node.getClass())) {
				((ISpComponent)node).putKeyAction(keyCode, runnable);
			}
		}
	}

	/**
	 * Throws when the annotation is missing, so every concrete subclass must declare its title
	 * this way.
	 */
	public static final String getTitle(Class<? extends Slayer> slayer) {
		if (slayer.isAnnotationPresent(SlayerTitle.class)) {
			SlayerTitle slayerTitle = slayer.getAnnotation(SlayerTitle.class);
			return slayerTitle.titulo();
		} else {
			throw new RuntimeException("O programador não colocou a Annotation "+SlayerTitle.class.getCanonicalName());
		}
	}

	/**
	 * Default does nothing; subclasses may override it.
	 */
	public void limpar() {
	}

	/**
	 * Resets the message and focuses the first enabled field, but only when the manager has a
	 * parent.
	 */
	public void postOpen() {
		clearMessage();
		if (manager.getParent()!=null) {
			colocaFocoNoPrimeiroCampHabilitado();
		}
	}
	
	public void setMaximizado(boolean maximizado) {
		this.maximizado.set(maximizado);
	}

	/**
	 * Only stored; takes effect on the next non-animated resize.
	 */
	public void setTamanhoMinino(double larguraMinina, double alturaMinina) {
		setLarguraMinina(larguraMinina);
		setAlturaMinina(alturaMinina);
	}

	public Double getLarguraMinina() {
		return larguraMinina;
	}

	public void setLarguraMinina(double larguraMinina) {
		this.larguraMinina = larguraMinina;
	}

	public Double getAlturaMinina() {
		return alturaMinina;
	}

	public void setAlturaMinina(double alturaMinina) {
		this.alturaMinina = alturaMinina;
	}

	public boolean getMaximizado() {
		return maximizado.get();
	}

	public String getMensagemPadrao() {
		return mensagemPadrao;
	}

	/**
	 * Used by later clearMessage calls; the text already shown stays until then.
	 */
	public void setMensagemPadrao(String mensagemPadrao) {
		this.mensagemPadrao = mensagemPadrao;
	}
	
	public BooleanProperty maximizadoProperty() {
		return maximizado;
	}

	public final javafx.beans.property.StringProperty titleProperty() { return title; }
	public final java.lang.String getTitle() { return titleProperty().get(); }
	public final void setTitle(java.lang.String title) { titleProperty().set(title); }

	/**
	 * Marks the component of every failing property invalid, focuses the first one and shows its
	 * message as an alert. Returns true only with no errors. A property with no registered
	 * component makes the lookup fail, and that failure is only printed.
	 */
	protected boolean isValido(ModeloFX<?> modelo) {
		List<Sg3PropertyException> errosValidacao = modelo.getErrosValidacao();
		for(Sg3PropertyException sg3PropertyException:errosValidacao) {
			try{
				properties.get(sg3PropertyException.getProperty()).invalidoProperty().set(true);
			}catch (Exception e) {
				System.err.println("erro ao marcar "+sg3PropertyException.getProperty()+"como invalido");
			}
		}
		if(!errosValidacao.isEmpty()) {
			ISpComponent primeiroInvalido = properties.get(errosValidacao.get(0).getProperty());
			if (primeiroInvalido != null) {
				((Node) primeiroInvalido).requestFocus();
			}
			showAlerta(errosValidacao.get(0).getMessage());
		}
		return errosValidacao.isEmpty();
	}
	
	/**
	 * Clears the invalid mark on every registered component and resets the message; run on model
	 * load and reset.
	 */
	private void limparValidacoes() {
		properties.values().forEach(comp->comp.invalidoProperty().set(false));
		clearMessage();
	}
	
	/**
	 * Adapts a property getter into a TableColumn cell value factory, for example
	 * setCellValueFactory(toCVF(Item::nomeProperty)); each row's item is passed to the extractor.
	 */
	public static <T,P> Callback<TableColumn.CellDataFeatures<T,P>,ObservableValue<P>> toCVF(Function<T,ObservableValue<P>> keyExtractor) {
    	return cdf->keyExtractor.apply(cdf.getValue());
    }
}
