// Placeholder art for image-only buttons: one solid rounded shape with the button's word, drawn
// with the JDK (headless). Writes src/main/res/drawable-xxhdpi/<name>.png, 72 px (24dp) high, with
// 6 px (2dp) clear at each side so neighbouring buttons stay apart. A Lottie mark gets the same
// image embedded in src/main/res/raw/<name>.json, one image layer of 8 frames.
// Run from the project root: java tools/PlaceholderArt.java
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import javax.imageio.ImageIO;

/**
 * Each row is four strings: file name, word, shape colour and word colour. main renders every row
 * with draw, saving ART rows as PNG files and wrapping each LOTTIE row in a one-layer animation.
 */
public class PlaceholderArt {
    /**
     * W is the word colour on dark shapes and D the word colour on light shapes.
     */
    static final String W = "#FFFFFF", D = "#212121";
    // name, word, shape colour, word colour
    static final String[][] ART = {
        {"btn_back", "Voltar", "#B3E5FC", D}, {"ic_arrow_back", "Voltar", "#B3E5FC", D},
        {"ic_home_as_up", "Voltar", "#B3E5FC", D}, {"ic_chevron_left", "Voltar", "#B3E5FC", D},
        {"btn_stories_close", "Fechar", "#FFCCBC", D}, {"btn_notification_cancel", "Fechar", "#FFCCBC", D},
        {"btn_stories_options", "Opções", "#D1C4E9", D}, {"ic_post_options", "Opções", "#D1C4E9", D},
        {"ic_share", "Compartilhar", "#00695C", W},
        {"ic_cast", "TV", "#1565C0", W}, {"ic_cast_disconnected", "TV", "#E0E0E0", "#424242"},
        {"ic_fullscreen", "Ampliar", "#FFD54F", D}, {"ic_exit_fullscreen", "Reduzir", "#283593", W},
        {"ic_download_fill", "Baixar", "#2E7D32", W},
        {"btn_next", "Próxima", "#B2EBF2", D}, {"btn_lock", "Travar", "#AD1457", W},
        {"btn_materials", "Materiais", "#6D4C41", W}, {"btn_my_list", "+ Lista", "#FFF176", D},
        {"btn_rate", "Avaliar", "#D1C4E9", D}, {"btn_rate_filled", "Avaliada", "#6A1B9A", W},
        {"btn_notebook", "Anotar", "#FFCCBC", D}, {"btn_notebook_filled", "Anotada", "#BF360C", W},
        {"btn_favorite_inactive", "Favoritar", "#F8BBD0", D}, {"btn_favorite_active", "Favorito", "#C62828", W},
        {"btn_send_disabled", "Enviar", "#E0E0E0", "#616161"}, {"btn_send_enabled", "Enviar", "#1565C0", W},
        {"sf_ic_delete", "Excluir", "#C62828", W}, {"ic_ui_add", "Adicionar", "#558B2F", W},
        {"ic_avatar", "Perfil", "#546E7A", W}, {"ic_avatar_unread", "Perfil", "#C62828", W},
        {"ic_gallery", "Galeria", "#C5E1A5", D}, {"ic_camera", "Câmera", "#FFF59D", D},
        {"bg_like_post_unselected", "Curtir", "#F8BBD0", D}, {"bg_like_post_selected", "Curtido", "#C62828", W},
        {"btn_live_comments", "Comentários", "#1565C0", W},
        {"btn_remove_favorite", "Remover", "#FFAB91", D},
        {"btn_story_24h", "24 h", "#B2DFDB", D}, {"btn_story_48h", "48 h", "#26A69A", D}, {"btn_story_72h", "72 h", "#00796B", W},
        {"ic_like_default", "Curtir", "#F8BBD0", D}, {"ic_like", "Curtido", "#C62828", W},
        {"heart_empty", "Curtir", "#F8BBD0", D}, {"heart_filled", "Curtido", "#C62828", W},
        {"btn_like", "Curtir", "#F8BBD0", D}, {"btn_like_checked", "Curtido", "#C62828", W},
        {"btn_like_post", "Curtir", "#F8BBD0", D}, {"btn_like_post_checked", "Curtido", "#C62828", W},
        {"btn_downloaded", "Baixada", "#1976D2", W},
        {"ic_play", "Tocar", "#00838F", W}, {"ic_pause_circle", "Pausar", "#FFB300", D},
        {"ic_comment_default", "Comentar", "#B3E5FC", D}, {"ic_comment", "Comentado", "#1565C0", W},
    };
    /**
     * Same four columns as ART, but each row becomes a JSON animation under res/raw instead of a
     * PNG.
     */
    static final String[][] LOTTIE = {{"check_listed", "Na lista", "#F57F17", D}};

    public static void main(String[] args) throws Exception {
        // This is set before any drawing so that rendering works on a machine without a display.
        System.setProperty("java.awt.headless", "true");
        // All images share this font. If the named family is not installed, the JDK falls back to
        // a logical font, which changes text widths and so the image widths.
        Font font = new Font("DejaVu Sans Condensed", Font.BOLD, 30);
        File dir = new File("src/main/res/drawable-xxhdpi");
        // mkdirs just returns false when the folder already exists, so a rerun overwrites the
        // earlier images in place.
        dir.mkdirs();
        new File("src/main/res/raw").mkdirs();
        // Files are named from column 0, so two rows with the same name would leave only the later
        // image.
        for (String[] a : ART) ImageIO.write(draw(a, font), "png", new File(dir, a[0] + ".png"));
        for (String[] a : LOTTIE) {
            BufferedImage img = draw(a, font);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            // These pixel sizes serve both as the composition size and as the asset size, so the
            // image layer exactly fills the frame.
            int w = img.getWidth(), h = img.getHeight();
            // The PNG is base64-embedded as a data URI, with "e":1 marking the asset as embedded.
            // "op":8 at "fr":30 gives 8 frames. The layer transform keeps full opacity, no
            // rotation, origin position and 100% scale, so the image shows unchanged throughout.
            String json = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":8,\"w\":" + w + ",\"h\":" + h + ",\"nm\":\"listed\",\"ddd\":0,"
                + "\"assets\":[{\"id\":\"mark\",\"w\":" + w + ",\"h\":" + h + ",\"u\":\"\",\"e\":1,\"p\":\"data:image/png;base64,"
                + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}],\n"
                + " \"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":2,\"nm\":\"mark\",\"refId\":\"mark\",\"sr\":1,\"ao\":0,\"ip\":0,\"op\":8,\"st\":0,\"bm\":0,\n"
                + "  \"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[0,0,0]},\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}}}]}\n";
            Files.writeString(new File("src/main/res/raw", a[0] + ".json").toPath(), json);
            // Dividing by 3 turns xxhdpi pixels into dp, so a 72 px height prints 24dp. Integer
            // division drops any remainder of the width.
            System.out.println(a[0] + ": " + w / 3 + "dp x " + h / 3 + "dp");
        }
    }

    static BufferedImage draw(String[] a, Font font) {
        // A 1x1 scratch image supplies a Graphics context only for measuring the word, because the
        // real canvas size depends on that measurement.
        FontMetrics m = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);
        // The width is the text width plus 28 px of padding, but never less than the height, plus
        // 12 px for the side margins. For example, a 40 px word gives max(72, 68) + 12 = 84, and a
        // 100 px word gives 128 + 12 = 140.
        int h = 72, w = Math.max(h, m.stringWidth(a[1]) + 28) + 12;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.decode(a[2]));
        // The shape starts at x 6 and is 12 px narrower than the image, which leaves 6 px clear on
        // each side. The value 24 is the corner arc diameter.
        g.fillRoundRect(6, 0, w - 12, h, 24, 24);
        g.setColor(Color.decode(a[3]));
        g.setFont(font);
        // The word is centred horizontally. Vertically, the whole line box is centred and the
        // ascent is added to reach the baseline, which is the y that drawString expects.
        g.drawString(a[1], (w - m.stringWidth(a[1])) / 2, (h - m.getHeight()) / 2 + m.getAscent());
        return img;
    }
}
