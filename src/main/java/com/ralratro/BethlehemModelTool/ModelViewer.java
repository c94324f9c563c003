/*
 * Opens an 800x600 window with a ModelRenderer filling its centre, loads model 4151 into it and
 * shows the frame; main builds the window on the Swing event thread, and closing the window exits
 * the process.
 */
package com.ralratro.BethlehemModelTool;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class ModelViewer extends JFrame {
    private ModelRenderer renderer;
    private int modelId = 4151;

    public ModelViewer() {
        setTitle("Bethlehem Model Viewer");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setLayout(new BorderLayout());
        setSize(800, 600);
        setLocationRelativeTo(null);

        renderer = new ModelRenderer();
        add(renderer, BorderLayout.CENTER);

        renderer.loadModel(modelId);
        setVisible(true);
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(ModelViewer::new);
    }
}
