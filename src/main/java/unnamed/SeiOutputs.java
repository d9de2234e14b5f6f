package unnamed;

/** The track outputs that caption data of SEI messages goes to. */
public final class SeiOutputs {
    public final ParsingContext[] outputs;

    public SeiOutputs(ParsingContext[] outputs) {
        this.outputs = outputs;
    }
}
