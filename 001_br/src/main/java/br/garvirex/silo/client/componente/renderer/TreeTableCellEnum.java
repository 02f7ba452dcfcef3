/*
 * Renders server enum values in JavaFX tree table cells as an icon, text or both. The cell's
 * updateItem override hands off to a public three-argument updateItem that works on any Labeled,
 * so the same formatting can be used on a label that is not this cell. That method clears the
 * label and takes its text from IEnum.getDescricao() or toString(). It then asks getGrafic for a
 * graphic, and for eight enum types it moves the description into a tooltip so only the icon
 * shows. getGrafic picks, by enum type and constant, either a classpath image wrapped in an
 * ImageView or a shape drawn in code.
 */
package br.garvirex.silo.client.componente.renderer;

import br.garvirex.silodigital.server.enums.ECartaCorrecao;
import br.garvirex.silodigital.server.enums.EOrigemDocumento;
import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.ESituacao;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.enums.IEnum;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexo;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexoRegistro;
import br.garvirex.silodigital.server.enums.imagem.ETipoReceita;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Labeled;
import javafx.scene.control.Tooltip;
import javafx.scene.control.TreeTableCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.text.TextAlignment;

/**
 * Classe utilizada para formatar Enum nas TreeTableView
 */
public class TreeTableCellEnum<S, T> extends TreeTableCell<S, T> {
    
    /**
     * Centers both the cell's content and its text; updateItem applies the same centering again to
     * whatever label it is given.
     */
    public TreeTableCellEnum() {
        super();
        setAlignment(Pos.CENTER);
        setTextAlignment(TextAlignment.CENTER);
    }
    
    @Override
    protected void updateItem(T item, boolean empty) {
        // JavaFX cells must call super.updateItem before changing their own content; the cell then
        // formats itself by passing itself as the Labeled.
        super.updateItem(item, empty);
        updateItem(item, empty, this);
    }
    
    /**
     * Formats any Labeled for the given item. For example, an ESituacao constant gets its image as
     * graphic, its description as tooltip and null text. An ESituacaoAnexoRegistro constant keeps
     * its description as text beside its drawn shape, because that type is not in the tooltip list
     * below.
     */
    public  void updateItem(Object item, boolean empty, Labeled label) {
        
        // The table reuses cells for different rows, so the text colour, graphic and tooltip left
        // by a previous item are cleared first. Without this an empty row could keep an old icon
        // or tooltip.
        label.setStyle("-fx-text-fill: #000");
        label.setGraphic(null);
        label.setTooltip(null);
        
        // Empty rows and null values show blank text with no graphic or tooltip.
        if (empty || item == null) {
            label.setText("");
        } else {
            // getGrafic returns null for types or constants it does not map, which leaves the
            // label without a graphic.
            label.setGraphic(getGrafic(item));
            
            
            // IEnum values show their description; any other object falls back to toString().
            if (item instanceof IEnum) {
                label.setText(((IEnum) item).getDescricao());
            } else {
                label.setText(item.toString());
            }
            
            
            // For these eight enum types the text is cleared and the description goes into a
            // tooltip, so the column shows only the icon. Other types, such as EPBM and
            // ESituacaoAnexoRegistro, keep their text.
            if (item instanceof EStatusAssinaturaDigital) {
                label.setText(null);
                label.setTooltip(new Tooltip(((IEnum) item).getDescricao()));
            } else if (item instanceof EStatusGestao) {
                label.setText(null);
                label.setTooltip(new Tooltip(((IEnum) item).getDescricao()));
            } else if (item instanceof ESituacao) {
                label.setText(null);
                label.setTooltip(new Tooltip(((IEnum) item).getDescricao()));
            } else if (item instanceof EOrigemDocumento) {
                label.setText(null);
                label.setTooltip(new Tooltip(((IEnum) item).getDescricao()));
            } else if (item instanceof ECartaCorrecao) {
                label.setText(null);
                label.setTooltip(new Tooltip(((IEnum) item).getDescricao()));
            } else if (item instanceof EStatusManifestacao) {
                label.setText(null);
                label.setTooltip(new Tooltip(((IEnum) item).getDescricao()));
            } else if (item instanceof ESituacaoAnexo) {
                label.setText(null);
                label.setTooltip(new Tooltip(((IEnum) item).getDescricao()));
            } else if (item instanceof ETipoReceita) {
                label.setText(null);
                label.setTooltip(new Tooltip(((IEnum) item).getDescricao()));
            }
            
            // Alignment is set here as well because the label passed in need not be this cell.
            label.setAlignment(Pos.CENTER);
            label.setTextAlignment(TextAlignment.CENTER);
        }
    }
    
    /**
     * Builds a new graphic node on every call, which matters because a JavaFX Node can have only
     * one parent. Image-based enums load a new Image from the classpath each time, while the anexo
     * and receita enums get shapes drawn in code. Returns null when the type is not handled or the
     * constant has no case.
     */
    static Node getGrafic(Object item) {
        
        Image image = null;
        Node node = null;
        if (item instanceof EStatusAssinaturaDigital) {
            switch ((EStatusAssinaturaDigital) item) {
                case A_VALIDAR:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/atention.png"));
                    break;
                case VALIDADO:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/assinatura_digital/validado.png"));
                    break;
                case INVALIDO:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream(
                            "/img/ErrorCircle.png"));
                    break;
                default:
                    break;
            }
        } else if (item instanceof EStatusGestao) {
            switch ((EStatusGestao) item) {
                case PENDENTE:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream(
                            "/img/accept-icon-off.png"));
                    break;
                case PROCESSADO:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream(
                            "/img/status_gestao/processado.png"));
                    break;
                default:
                    break;
            }
        } else if (item instanceof ESituacao) {
            switch ((ESituacao) item) {
                case AUTORIZADA:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/situacao/autorizada.png"));
                    break;
                case CANCELADA:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/situacao/cancelada.png"));
                    break;
                case DENEGADA:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/situacao/denegada.png"));
                    break;
                // DESCONHECIDO, INUTILIZADA and REJEITADA reuse the cancelada image, so only the
                // tooltip tells them apart from CANCELADA.
                case DESCONHECIDO:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/situacao/cancelada.png"));
                    break;
                case INUTILIZADA:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/situacao/cancelada.png"));
                    break;
                case REJEITADA:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/situacao/cancelada.png"));
                    break;
                default:
                    break;
            }
        } else if (item instanceof EOrigemDocumento) {
            switch ((EOrigemDocumento) item) {
                case EMAIL:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/origem_documento/e-mail.png"));
                    break;
                case GESTAO:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/origem_documento/gestao.png"));
                    break;
                case MANUAL:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/origem_documento/manual.png"));
                    break;
                case SEFAZ:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/origem_documento/sefaz.png"));
                    break;
                default:
                    break;
            }
        } else if (item instanceof ECartaCorrecao) {
            switch ((ECartaCorrecao) item) {
                case COM_CARTA_CORRECAO:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/atention.png"));
                    break;
                case SEM_CARTA_CORRECAO:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/null.png"));
                    break;
                default:
                    break;
            }
        } else if (item instanceof EStatusManifestacao) {
            switch ((EStatusManifestacao) item) {
                case CIENCIA_DA_OPERACAO:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream("/img/atention.png"));
                    break;
                case CONFIRMACAO_DA_OPERACAO:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream(
                            "/img/status_manifestacao/confirmacao_da_operacao.png"));
                    break;
                case DESCONHECIDO:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream(
                            "/img/accept-icon-off.png"));
                    break;
                case DESCONHECIMENTO_DA_OPERACAO:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream(
                            "/img/status_manifestacao/desconhecimento_da_operacao.png"));
                    break;
                case OPERACAO_NAO_REALIZADA:
                    image = new Image(TreeTableCellEnum.class.getResourceAsStream(
                            "/img/status_manifestacao/operacao_nao_realizada.png"));
                    break;
                default:
                    break;
            }
        } else if (item instanceof EPBM) {
            switch ((EPBM) item) {
                
            }
        } else if (item instanceof ESituacaoAnexo) {
            // This switch has no default branch: a constant not listed here leaves node null, and
            // the cell shows no graphic.
            switch ((ESituacaoAnexo) item) {
                case APROVADAS:
                    // A circle of radius 6.5 is 13 pixels across, close to the size of the 16x16
                    // cross canvas used for REPROVADAS.
                    node = new Circle(6.5, Color.GREEN);
                    break;
                case A_APROVAR:
                    node = new Circle(6.5, Color.YELLOW);
                    break;
                case REPROVADAS:
                    // The red X is two 3-pixel-wide diagonals, from (2,2) to (13,13) and from
                    // (13,2) to (2,13), on a 16x16 canvas.
                    Canvas canvas = new Canvas(16, 16);
                    GraphicsContext gc = canvas.getGraphicsContext2D();
                    gc.setStroke(Color.RED);
                    gc.setLineWidth(3);
                    gc.strokeLine(2, 2, 13, 13);
                    gc.strokeLine(13, 2, 2, 13);
                    node = canvas;
                    break;
                case SEM_ANEXO:
                    node = new Circle(6.5, Color.RED);
                    break;
            }
        } else if (item instanceof ESituacaoAnexoRegistro) {
            
            // One 13x13 canvas is created before the switch, but only REPROVADA and INDEFINIDO
            // draw on it; the circle cases ignore it. Its width matches the 13-pixel diameter of
            // the 6.5-radius circles.
            Canvas canvas = new Canvas(13, 13);
            GraphicsContext gc = canvas.getGraphicsContext2D();
            
            switch ((ESituacaoAnexoRegistro) item) {
                case APROVADA:
                    node = new Circle(6.5, Color.GREEN);
                    break;
                case A_APROVAR:
                    node = new Circle(6.5, Color.YELLOW);
                    break;
                case REPROVADA:
                    
                    gc.setStroke(Color.RED);
                    gc.setLineWidth(3);
                    // These diagonals run from 2 to 10, which leaves 3 pixels to the 13x13 edge.
                    // That is the same margin as 2 to 13 on the 16x16 canvas above.
                    gc.strokeLine(2, 2, 10, 10);
                    gc.strokeLine(10, 2, 2, 10);
                    node = canvas;
                    break;
                case INDEFINIDO:
                    // Draws an exclamation mark in the default black fill, with its baseline at
                    // y=12 and its left edge at x=7.
                    gc.fillText("!", 7, 12);
                    node = canvas;
                    break;
                case SEM_ANEXO:
                    node = new Circle(6.5, Color.RED);
                    break;
            }
        } else if (item instanceof ETipoReceita) {
            
            // Every receita constant draws on this 16x16 canvas. fillOval(1,1,13,13) covers x and
            // y from 1 to 14, with its center at 7.5.
            Canvas canvas = new Canvas(16, 16);
            GraphicsContext gc = canvas.getGraphicsContext2D();
            
            switch ((ETipoReceita) item) {
                case NAO_INFORMADO:
                    gc.fillText("!", 7, 12);
                    node = canvas;
                    break;
                case RECEITA_ANTIMICROBIANO_EM_DUAS_VIAS:
                    gc.setFill(Color.GRAY);
                    gc.fillOval(1, 1, 13, 13);
                    node = canvas;
                    break;
                case RECEITA_A_AMARELA:
                    gc.setFill(Color.YELLOW);
                    gc.fillOval(1, 1, 13, 13);
                    node = canvas;
                    break;
                case RECEITA_B_AZUL:
                    gc.setFill(Color.BLUE);
                    gc.fillOval(1, 1, 13, 13);
                    node = canvas;
                    break;
                case RECEITA_DE_CONTROLE_ESPECIAL_EM_2_VIAS_BRANCA:
                    // Draws two concentric rings in the default black stroke: the outer ring spans
                    // 1 to 14 and the inner ring spans 4 to 11, both centered at 7.5.
                    // RECEITA_ESPECIAL_BRANCA below draws only the outer ring.
                    gc.strokeOval(1, 1, 13, 13);
                    gc.strokeOval(4, 4, 7, 7);
                    node = canvas;
                    break;
                case RECEITA_ESPECIAL_BRANCA:
                    gc.strokeOval(1, 1, 13, 13);
                    node = canvas;
                    break;
            }
        }
        
        // An image, when set, takes priority over a node, although each branch above sets at most
        // one of them.
        if (image != null) {
            return new ImageView(image);
        }
        if (node != null) {
            return node;
        }
        return null;
    }
}
